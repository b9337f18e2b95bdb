/*
 * Gson type token for a list of ChatConversation, used for generic deserialization.
 */
package com.elrerel.chat.manager

import com.google.gson.reflect.TypeToken
import com.elrerel.chat.bean.ChatConversation

class ChatConversationListType : TypeToken<List<ChatConversation>>()
