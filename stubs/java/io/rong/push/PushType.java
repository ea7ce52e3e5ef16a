// Stand-in for RongCloud push 2.x (io.rong.push): the push channel type.
package io.rong.push;

public enum PushType {
}
