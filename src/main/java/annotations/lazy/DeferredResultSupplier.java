/*
 * Delays one of four computations until invoke() runs, picking it by the kind code given at
 * construction and reading source to match. A source of the wrong type for its kind fails with
 * ClassCastException at invoke time, not at construction. Kind 0 maps an annotation argument to a
 * constant value keyed under ArgumentNames.key, and kind 1 hands the source back as an ArrayList.
 * Kind 2 creates a DeferredOwner.Entry, and any other kind loads a binary class and reads its
 * header into a MatchRange.
 */
package annotations.lazy;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import block.CodeBlock;
import block.ImageBlock;
import block.SingleBlock;
import collect.ListFactory;
import collect.LookupKey;
import collect.MapUtils;
import constant.ConstantValue;
import header.HeaderData;
import model.DeferredOwner;
import model.SeekBarChangeListener;
import naming.Identifier;
import parse.NameTable;
import parse.ProtoReader;
import property.DelegatedProperty;
import proto.ClassData;
import result.MatchRange;
import source.BinaryClass;

public final class DeferredResultSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public DeferredResultSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, 1 or 2, negative values included, falls to the default branch.
        switch (kind) {
            case 0: {
                CodeBlock javaCodeBlock = ((LazyConstantAnnotationDescriptor) source).argument;
                ConstantValue kotlinCodeBlock = null;
                // An ImageBlock passes on its items, and a SingleBlock is wrapped as a one-element
                // list. Any other argument type, or a null argument, leaves kotlinCodeBlock null.
                if (javaCodeBlock instanceof ImageBlock) {
                    Object team = ValueMapper.instance;
                    kotlinCodeBlock = ValueMapper.map(((ImageBlock) javaCodeBlock).items());
                } else if (javaCodeBlock instanceof SingleBlock) {
                    Object team = ValueMapper.instance;
                    kotlinCodeBlock = ValueMapper.map(ListFactory.of(javaCodeBlock));
                }
                Object annotationBlockInfo = null;
                if (kotlinCodeBlock != null) {
                    Identifier tagClass = ArgumentNames.key;
                    annotationBlockInfo = LookupKey.of(new Pair<>(tagClass, kotlinCodeBlock));
                }
                // This branch never returns null: with no mapped value it returns
                // MapUtils.empty().
                return annotationBlockInfo == null ? MapUtils.empty() : annotationBlockInfo;
            }
            case 1: {
                // This is only a cast, so the same list instance comes back on every call.
                return (ArrayList) source;
            }
            case 2: {
                int mLinearDuration = DeferredOwner.linearDuration;
                // Creates a new Entry bound to source on every invoke, so repeated calls don't
                // share an instance.
                return ((DeferredOwner) source).new Entry();
            }
            default: {
                SeekBarChangeListener.ResultHolder annotationResultLazy =
                        (SeekBarChangeListener.ResultHolder) source;
                DelegatedProperty<Object> delegatedProperty = SeekBarChangeListener.ResultHolder.properties[0];
                // The loader runs again on each invoke, with no caching here. Its result must be a
                // BinaryClass or null.
                BinaryClass annotationDescriptor = (BinaryClass) annotationResultLazy.loader.invoke();
                if (annotationDescriptor != null) {
                    HeaderData constantValueType = annotationDescriptor.header;
                    if (constantValueType != null) {
                        String[] strings = constantValueType.strings;
                        if (strings != null) {
                            String[] bytes = constantValueType.data;
                            if (bytes != null) {
                                // Reached only when the loaded class, its header, strings and data
                                // are all non-null. A gap at any level returns null instead.
                                Pair pair = ProtoReader.read(strings, bytes);
                                NameTable nameResolver = (NameTable) pair.getFirst();
                                ClassData classProto = (ClassData) pair.getSecond();
                                // The version comes from the same header that supplied strings and
                                // data.
                                return new MatchRange<>(nameResolver, classProto, constantValueType.version);
                            }
                        }
                    }
                }
                return null;
            }
        }
    }
}
