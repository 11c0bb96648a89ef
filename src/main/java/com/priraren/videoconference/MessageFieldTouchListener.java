package com.priraren.videoconference;

import android.view.MotionEvent;
import android.view.View;


/**
 * Touch handler for chat message fields in both call screens. Any mode other than 0 or 1 delegates
 * to SearchView.
 */
public final class MessageFieldTouchListener implements View.OnTouchListener {

    // Selects which touch handling this listener performs.
    public final int mode;

    public MessageFieldTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {

            case 0:
                if (view.getId() == R.id.etMessage) {
                    // While a finger is on the message field, the parent is kept from
                    // intercepting, so the field can scroll its own text. ACTION_UP releases the
                    // parent.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the field to handle the touch normally.
                return false;
            case 1:
                if (view.getId() == R.id.etMessage) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            default:
                // Other kinds keep the touch, as a search view's root does.
                return true;

        }
    }
}
