/*
 * Uses the library conversation list fragment unchanged, adding no behaviour.
 */
package cn.fendalor.suerclinic.fragment;

import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class ConversationListFragment extends EaseConversationListFragment {

}
