// Stand-in for RongCloud IMLib 2.x (io.rong.message): a voice message (only its type is used).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
