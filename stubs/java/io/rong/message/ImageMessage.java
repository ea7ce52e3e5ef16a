// Stand-in for RongCloud IMLib 2.x (io.rong.message): an image message (only its type is used).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
