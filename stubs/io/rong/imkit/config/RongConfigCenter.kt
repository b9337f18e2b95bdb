// Stand-in for the RongCloud IM kit (io.rong.imkit), which no registry serves: only the members the app calls.
package io.rong.imkit.config

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.notification.DefaultInterceptor
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent
import java.util.concurrent.CopyOnWriteArrayList

object RongConfigCenter {
    private val listConfig = ConversationListConfig()
    private val conversationConfig = ConversationConfig()
    private val notificationConfig = NotificationConfig()

    @JvmStatic fun conversationListConfig() = listConfig
    @JvmStatic fun conversationConfig() = conversationConfig
    @JvmStatic fun notificationConfig() = notificationConfig
}

class ConversationListConfig {
    var dataProcessor: BaseDataProcessor<Conversation> = BaseDataProcessor()
    val providerManager = ProviderManager()
}

/** The conversation list's row providers, first match wins. */
class ProviderManager {
    val providers = CopyOnWriteArrayList<BaseConversationProvider>(listOf(PrivateConversationProvider(), BaseConversationProvider()))

    fun replaceProvider(oldClass: Class<out BaseConversationProvider>, provider: BaseConversationProvider) {
        val i = providers.indexOfFirst { it.javaClass == oldClass }
        if (i >= 0) providers[i] = provider else providers.add(0, provider)
    }

    fun providerOf(conversation: io.rong.imkit.conversationlist.model.BaseUiConversation): BaseConversationProvider =
        providers.firstOrNull { it.isItemViewType(conversation) } ?: providers.last()
}

class ConversationConfig {
    val messageProviders = CopyOnWriteArrayList<BaseMessageItemProvider<*>>()

    fun addMessageProvider(provider: BaseMessageItemProvider<*>) {
        messageProviders.add(0, provider)
    }

    /** The app's provider for a content, or null for the kit's own plain rows. */
    fun providerOf(content: MessageContent?): BaseMessageItemProvider<*>? =
        messageProviders.firstOrNull { it.isMessageViewType(content) }
}

class NotificationConfig {
    var interceptor: DefaultInterceptor? = DefaultInterceptor()
}
