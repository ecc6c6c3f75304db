// Stand-in for the voice/video call service's one-to-one IM message (not served here).
package com.yzxIM.data.db;

public class SingleChat extends ChatMessage {
}
