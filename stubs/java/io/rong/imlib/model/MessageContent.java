// Stand-in for RongCloud IMLib 2.x (io.rong.imlib): base of message contents.
package io.rong.imlib.model;

public abstract class MessageContent {
}
