/*
 * Parses, stores, merges and writes a list of ProtoBuf.VersionRequirement messages on the lite
 * protobuf runtime. PARSER feeds the stream constructor. That constructor collects items into its
 * own list, copies unknown fields into a side buffer, and freezes both even when parsing fails.
 * Builder.mergeFrom uses the same constructor and keeps the partial message on parse errors. The
 * builder's bit 0 tracks whether its list is a private mutable copy, so lists shared with built
 * messages are copied before they change.
 */
package app.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;

/**
 * Lite protobuf message with one repeated field, 1, of ProtoBuf.VersionRequirement items. A parsed instance
 * keeps any unrecognized fields as raw bytes so they are written back unchanged.
 */
public final class ItemList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared empty message; the static block gives it an empty items list because the no-arg
     * constructor leaves items null.
     */
    public static final ItemList DEFAULT_INSTANCE = new ItemList();
    public static final AbstractParser PARSER = new AbstractParser() {
        @Override
        public final Object parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new ItemList(codedInputStream, extensionRegistryLite);
        }
    };
    public byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs and is never reset afterward, so items must not
     * change once the size has been taken.
     */
    public int memoizedSerializedSize;
    /**
     * Raw bytes of every field other than 1, written after all items by writeTo.
     */
    public final ByteString unknownFields;
    public List<ProtoBuf.VersionRequirement> items;

    static {
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public ItemList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public ItemList(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.items = Collections.emptyList();
        final ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        // Skipped unknown fields are re-encoded into this stream, which has a buffer size of 1; it
        // is flushed before unknownFields is taken from the output.
        final CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
        boolean done = false;
        // Value 1 records that items already points at this parser's own ArrayList rather than the
        // shared empty list.
        int mutableBits = 0;
        while (!done) {
            try {
                try {
                    final int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        // Tag 10: field 1, a length-delimited ProtoBuf.VersionRequirement
                        if (tag == 10) {
                            // The first field-1 entry swaps the immutable empty list for a fresh
                            // ArrayList and later ones append, so three field-1 entries give a
                            // three-item list.
                            if (mutableBits != 1) {
                                this.items = new ArrayList<ProtoBuf.VersionRequirement>();
                                mutableBits = 1;
                            }
                            this.items.add(codedInputStream.readMessage(ProtoBuf.VersionRequirement.PARSER, extensionRegistryLite));
                            continue;
                        }
                        // skipField copies an unknown field to unknownFieldsStream and returns
                        // true; a false return, like a tag of 0, ends the loop.
                        if (codedInputStream.skipField(tag, unknownFieldsStream)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException ex) {
                    // Parse errors carry this half-built message so callers can recover what was
                    // read; other IO errors are wrapped into the same exception type.
                    ex.setUnfinishedMessage(this);
                    throw ex;
                } catch (IOException ex) {
                    final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                }
            } catch (Throwable t) {
                // Even on failure the list is frozen and unknown fields are captured before
                // rethrowing, so the unfinished message attached to the exception is complete as
                // far as it got.
                if (mutableBits == 1) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    unknownFieldsStream.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }
                throw t;
            }
        }
        // Same freeze as the failure path, so a parsed message's items cannot be modified
        // afterward.
        if (mutableBits == 1) {
            this.items = Collections.unmodifiableList(this.items);
        }
        try {
            unknownFieldsStream.flush();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
        }
    }

    /**
     * Only unknown fields come from the builder here; buildPartial assigns items after
     * construction.
     */
    public ItemList(final Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    public final MessageLite.Builder newBuilder() {
        final Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches sizes before writing, since writeMessage prefixes each item with its
        // length.
        this.getSerializedSize();
        for (int i = 0; i < this.items.size(); ++i) {
            codedOutputStream.writeMessage(1, this.items.get(i));
        }
        // Unknown fields are always written after every item, whatever their position in the
        // parsed input.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        // Each item costs its tag, a length varint and its body; for example, two 5-byte items
        // plus 3 unknown bytes give 2*(1+1+5)+3 = 17.
        int n = 0;
        for (int i = 0; i < this.items.size(); ++i) {
            n += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        final int n2 = this.unknownFields.size() + n;
        this.memoizedSerializedSize = n2;
        return n2;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final ItemList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final AbstractParser getParserForType() {
        return PARSER;
    }

    public final Builder toBuilder() {
        final Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // With no required fields to check, the first call caches 1 and returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * Bit 0 set means items is this builder's own mutable ArrayList; clear means it may be
         * shared with a message or be the empty list and must be copied before adding.
         */
        public int bitField;
        public List<ProtoBuf.VersionRequirement> items;

        public Builder() {
            this.items = Collections.emptyList();
        }

        @Override
        public final MessageLite build() {
            // ItemList.isInitialized always returns true, so this check never throws for a list
            // built here.
            final ItemList buildPartial = this.buildPartial();
            if (!buildPartial.isInitialized()) {
                throw new UninitializedMessageException(buildPartial);
            }
            return buildPartial;
        }

        @Override
        public final Builder clone() {
            final Builder builder = new Builder();
            // Copies by building a partial message and merging it, so both builders share the
            // frozen list until one of them copies it on a later merge.
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        public final AbstractMessageLite.Builder readPartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Delegates to the stream mergeFrom, so existing items are kept and parsed items are
            // appended.
            this.mergeFrom(codedInputStream, extensionRegistryLite);
            return this;
        }

        public final MessageLite.Builder readFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            this.mergeFrom(codedInputStream, extensionRegistryLite);
            return this;
        }

        public final GeneratedMessageLite.Builder cloneBuilder() {
            final Builder builder = new Builder();
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final GeneratedMessageLite.Builder mergeFrom(final GeneratedMessageLite message) {
            this.mergeFrom((ItemList) message);
            return this;
        }

        public final ItemList buildPartial() {
            final ItemList list = new ItemList(this);
            // Freezes the builder's own list and clears bit 0 so the built message and the builder
            // share an unmodifiable list that the builder copies before any later change.
            if ((this.bitField & 0x1) == 0x1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= 0xFFFFFFFE;
            }
            list.items = this.items;
            return list;
        }

        public final void mergeFrom(final ItemList list) {
            // Merging the default instance does nothing, unknown fields included.
            if (list == DEFAULT_INSTANCE) {
                return;
            }
            // An empty builder adopts the other list without copying; otherwise its list is copied
            // once into an ArrayList and the new items appended, so [a] merged with [b, c] gives
            // [a, b, c].
            if (!list.items.isEmpty()) {
                if (!this.items.isEmpty()) {
                    final int bitField = this.bitField;
                    if ((bitField & 0x1) != 0x1) {
                        this.items = new ArrayList<ProtoBuf.VersionRequirement>(this.items);
                        this.bitField = (bitField | 0x1);
                    }
                    this.items.addAll(list.items);
                }
                else {
                    this.items = list.items;
                    this.bitField &= 0xFFFFFFFE;
                }
            }
            // Unknown fields accumulate in the order messages are merged.
            this.setUnknownFields(this.getUnknownFields().concat(list.unknownFields));
        }

        public final Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            ItemList partial = null;
            final ItemList parsed;
            try {
                try {
                    ItemList.PARSER.getClass();
                    parsed = new ItemList(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException ex) {
                    // Only parse errors carry an unfinished message; other failures are rethrown
                    // with nothing merged.
                    partial = (ItemList) ex.getUnfinishedMessage();
                    throw ex;
                }
            } catch (Throwable t) {
                // Keep whatever was read before the failure
                if (partial != null) {
                    this.mergeFrom(partial);
                }
                throw t;
            }
            // A complete parse is merged into this builder, appending to any items it already
            // holds.
            this.mergeFrom(parsed);
            return this;
        }

        @Override
        public final ItemList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * There are no required fields, so a builder is always initialized.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
}
