/*
 * Handles one outcome of the connectWebRtcTransport request: caseId 0 logs the value as the
 * response string, and any other caseId casts the value to a Throwable and logs it as an error.
 */
package com.priraren.videoconference;

public final class ConnectResultConsumer implements ResultConsumer {
    public final int caseId;
    public final RecvTransportListener owner;

    public ConnectResultConsumer(RecvTransportListener owner, int caseId) {
        this.caseId = caseId;

        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (caseId) {
            case 0:
                LogFactory.debug(new Object[]{"connectWebRtcTransport res: " + ((String) obj)});
                break;
            default:
                CallManager.logError((Throwable) obj);
        }
    }
}
