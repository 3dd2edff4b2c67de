/*
 * A single touch listener class that serves three kinds of target, chosen by kind. Kinds 0 and 1
 * run the ClickHandler stored in a ProgressState payload when the finger lifts, and give the
 * touched view focus on press or lift. Any other kind forwards a lift to the video player's
 * click-through. The target is cast without any check, so its type must match the kind.
 */
package com.tappx.ads;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFocusListener implements View.OnTouchListener {

  public final byte kind;
  public final Object target;

  public TouchFocusListener(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (kind) {
      case 0: {
        // Notifies the click handler on ACTION_UP and requests focus on touch.
        AdView2 container = (AdView2) target;
        // Kind 0 reaches the same ProgressState through the AdView2, so it behaves exactly like
        // kind 1.
        ProgressState state = container.progressState;
        if (event.getAction() == MotionEvent.ACTION_UP) {
          ClickHandler handler = (ClickHandler) state.payload;
          if (handler != null) {
            handler.handle();
          }
        }
        // Focus is requested only on down and up events, and only if the view does not already
        // have focus, so move events never change focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN
            || event.getAction() == MotionEvent.ACTION_UP) {
          if (!view.hasFocus()) {
            view.requestFocus();
          }
        }
        return false; // does not consume; other listeners continue
      }
      case 1: {
        // Notifies the click handler on ACTION_UP and requests focus on touch.
        ProgressState state = (ProgressState) target;
        if (event.getAction() == MotionEvent.ACTION_UP) {
          ClickHandler handler = (ClickHandler) state.payload;
          if (handler != null) {
            handler.handle();
          }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN
            || event.getAction() == MotionEvent.ACTION_UP) {
          if (!view.hasFocus()) {
            view.requestFocus();
          }
        }
        return false; // does not consume; other listeners continue
      }
      default: {
        // Triggers the click-through on ACTION_UP and consumes every event.
        VastVideoPlayer videoPlayer = (VastVideoPlayer) target;
        // Down and move events are swallowed without doing anything, so only the lift triggers the
        // click-through.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          videoPlayer.onClickThrough(view.getContext(), true);
        }
        return true; // consumes event
      }
    }
  }
}
