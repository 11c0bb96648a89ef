/*
 * Holds a protobuf-style message in one of three layouts, chosen by the constructor and recorded
 * in kind. Kind 0 holds two byte arrays plus BlobEntry items. Kind 1 holds a MessageHead, a
 * payload and a list of sized messages. Kind 2 holds a GroupHead, a payload and a WireMessage
 * array. Each constructor computes the encoded size before storing anything and passes it to
 * SizedMessage, while writeTo emits the same fields. The size helpers and writeTo must therefore
 * cover exactly the same fields. Kinds 1 and 2 write their items before the payload.
 */
package com.priraren.videoconference;

import java.util.List;

public final class WireMessage extends SizedMessage {

    /**
     * Selects which casts writeTo applies to head and items, which are stored as Object.
     */
    public final int kind;
    public final Object head;
    public final byte[] payload;
    public final Object items;

    public WireMessage(MessageHead head, byte[] payload, List items) {
        super(sizeOfHeadAndItems(head, payload, items));
        this.kind = 1;
        this.head = head;
        this.payload = payload;
        this.items = items;
    }

    public WireMessage(GroupHead head, byte[] payload, WireMessage[] items) {
        super(sizeOfHeadAndArray(head, payload, items));
        this.kind = 2;
        this.head = head;
        this.payload = payload;
        this.items = items;
    }

    /**
     * The array passed as kind is stored in payload and written under KIND_TAG, while the int
     * field kind is set to 0.
     */
    public WireMessage(byte[] kind, byte[] head, BlobEntry[] items) {
        super(sizeOfBytesAndItems(kind, head, items));
        this.kind = 0;
        this.payload = kind;
        this.head = head;
        this.items = items;
    }

    private static int sizeOfHeadAndItems(MessageHead head, byte[] payload, List items) {
        int size = ProtoSizer.sizeOfMessage(HeadFields.HEAD_TAG, head) + ProtoSizer.sizeOfBytes(HeadFields.PAYLOAD_TAG, payload);
        int key = HeadFields.ITEM_TAG.size;
        int total = 0;
        // Every list element must be a SizedMessage whose size is already known. Each costs tag +
        // varint length + body; for a 1-byte tag and a 200-byte item that is 1 + 2 + 203.
        for (SizedMessage item : (List<SizedMessage>) items) {
            int itemSize = item.size;
            total += key + ProtoBuffer.sizeOfVarint(itemSize) + itemSize;
        }
        return size + total;
    }

    /**
     * Size of the GroupHead, the payload and the array, each counted under its GroupFields tag.
     */
    private static int sizeOfHeadAndArray(GroupHead head, byte[] payload, WireMessage[] items) {
        return ProtoSizer.sizeOfMessage(GroupFields.HEAD_TAG, head) +
               ProtoSizer.sizeOfBytes(GroupFields.PAYLOAD_TAG, payload) +
               ProtoSizer.sizeOfArray(GroupFields.ITEM_TAG, items);
    }

    /**
     * Size of the two byte arrays and the BlobEntry array, each counted under its BlobFields tag.
     */
    private static int sizeOfBytesAndItems(byte[] first, byte[] second, BlobEntry[] items) {
        return ProtoSizer.sizeOfBytes(BlobFields.KIND_TAG, first) +
               ProtoSizer.sizeOfBytes(BlobFields.HEAD_TAG, second) +
               ProtoSizer.sizeOfArray(BlobFields.ITEM_TAG, items);
    }

    @Override
    public final void writeTo(ProtoWriter writer) {
        // Kind 2, and any value other than 0 or 1, takes the default branch and writes the group
        // layout.
        switch (this.kind) {
            case 0:
                writer.writeBytes(BlobFields.KIND_TAG, this.payload);
                writer.writeBytes(BlobFields.HEAD_TAG, (byte[]) this.head);
                writer.writeArray(BlobFields.ITEM_TAG, (BlobEntry[]) this.items);
                break;
            case 1:
                writer.writeMessage(HeadFields.HEAD_TAG, (MessageHead) this.head);
                writer.writeList(HeadFields.ITEM_TAG, (List) this.items);
                writer.writeBytes(HeadFields.PAYLOAD_TAG, this.payload);
                break;
            default:
                writer.writeMessage(GroupFields.HEAD_TAG, (GroupHead) this.head);
                writer.writeArray(GroupFields.ITEM_TAG, (WireMessage[]) this.items);
                writer.writeBytes(GroupFields.PAYLOAD_TAG, this.payload);
                break;
        }
    }
}
