/*
 * Connects MessageActivity's three bound fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one looks up each id
 * in the given view and checks its type with Utils.findRequiredViewAsType. unbind can run only
 * once per binding.
 */
package com.obtenia.taxplan.view.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.xrvMsgActivity = Utils.findRequiredViewAsType(source, R.id.xrv_msg_activity, "field 'xrvMsgActivity'", XRecyclerView.class);
    target.llNoMsgMsgActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_msg_msg_activity, "field 'llNoMsgMsgActivity'", LinearLayout.class);
    target.llNoNetwprkMsgActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_netwprk_msg_activity, "field 'llNoNetwprkMsgActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvMsgActivity = null;
    target.llNoMsgMsgActivity = null;
    target.llNoNetwprkMsgActivity = null;
  }
}
