/* Stand-in for WebRTC's RtpParameters (org.webrtc): the encodings of a sent stream. */
package org.webrtc;

public class RtpParameters {
    public static class Encoding {
        public String rid;
        public boolean active;
        public double bitratePriority;
        public int networkPriority;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;
        public Integer numTemporalLayers;
        public Double scaleResolutionDownBy;
        public Long ssrc;
        public boolean adaptiveAudioPacketTime;

        /**
         * This stub offers only the full constructor; WebRTC also has a public one taking rid,
         * active and scaleResolutionDownBy.
         */
        public Encoding(String rid, boolean active, double bitratePriority, int networkPriority, Integer maxBitrateBps,
                        Integer minBitrateBps, Integer maxFramerate, Integer numTemporalLayers, Double scaleResolutionDownBy,
                        Long ssrc, boolean adaptiveAudioPacketTime) {
            this.rid = rid;
            this.active = active;
            this.bitratePriority = bitratePriority;
            this.networkPriority = networkPriority;
            this.maxBitrateBps = maxBitrateBps;
            this.minBitrateBps = minBitrateBps;
            this.maxFramerate = maxFramerate;
            this.numTemporalLayers = numTemporalLayers;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
            this.ssrc = ssrc;
            this.adaptiveAudioPacketTime = adaptiveAudioPacketTime;
        }
    }
}
