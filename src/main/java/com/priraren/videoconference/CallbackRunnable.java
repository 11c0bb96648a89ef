/*
 * Wraps a call of owner.invoke(argument) as a Runnable so it can run anywhere a Runnable is
 * accepted; caseId is stored, but every value runs that same call.
 */
package com.priraren.videoconference;

public final class CallbackRunnable implements Runnable {
    public final int caseId;
    public final CallbackTarget owner;
    public final CallbackArgument argument;

    public CallbackRunnable(CallbackTarget owner, CallbackArgument argument, int caseId) {
        this.caseId = caseId;

        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
            default:
                owner.invoke(argument);
        }
    }
}
