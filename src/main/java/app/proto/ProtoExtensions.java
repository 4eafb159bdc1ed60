/*
 * Declares protobuf-lite extension descriptors on Kotlin metadata messages and registers them, so
 * that parsing with the registry turns these extension fields into typed values. Most of them
 * attach a repeated list of Annotation messages to one declaration type. Property carries three
 * such lists plus one single Argument.Value, and Package carries one int32. The static block
 * builds every descriptor once at class load, before registerAllExtensions can read the fields.
 */
package app.proto;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType;

public final class ProtoExtensions {

  /**
   * Field numbers need to be unique only within one containing message, so reusing 150 across
   * Class, Constructor, Function and the other types does not clash.
   */
  public static final GeneratedExtension<ProtoBuf.Class, List<Annotation>> messageExtensionB;
  public static final GeneratedExtension<ProtoBuf.Constructor, List<Annotation>> messageExtensionC;
  public static final GeneratedExtension<ProtoBuf.Function, List<Annotation>> messageExtensionD;
  public static final GeneratedExtension<ProtoBuf.Property, List<Annotation>> messageExtensionE;
  public static final GeneratedExtension<ProtoBuf.Property, List<Annotation>> messageExtensionF;
  public static final GeneratedExtension<ProtoBuf.Property, List<Annotation>> messageExtensionG;
  public static final GeneratedExtension<ProtoBuf.Property, Annotation.Argument.Value> enumExtension;
  public static final GeneratedExtension<ProtoBuf.EnumEntry, List<Annotation>> messageExtensionI;
  public static final GeneratedExtension<ProtoBuf.ValueParameter, List<Annotation>> messageExtensionJ;
  public static final GeneratedExtension<ProtoBuf.Type, List<Annotation>> messageExtensionK;
  public static final GeneratedExtension<ProtoBuf.TypeParameter, List<Annotation>> messageExtensionL;
  public static final GeneratedExtension<ProtoBuf.Package, Integer> intFieldExtension;

  static {
    ProtoBuf.Class fileInfo = ProtoBuf.Class.getDefaultInstance();
    Annotation annotation = Annotation.getDefaultInstance();
    FieldType messageType = FieldType.MESSAGE;
    // Arguments are the containing type's default instance, the element default instance, no enum
    // map because the type is MESSAGE, the field number, the wire type, unpacked because message
    // fields are never packed, and the element class.
    messageExtensionB = GeneratedMessageLite.newRepeatedGeneratedExtension(fileInfo, annotation, null, 150, messageType, false, Annotation.class);
    messageExtensionC = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Constructor.getDefaultInstance(), annotation, null, 150, messageType, false, Annotation.class);
    messageExtensionD = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Function.getDefaultInstance(), annotation, null, 150, messageType, false, Annotation.class);
    ProtoBuf.Property paramInfo = ProtoBuf.Property.getDefaultInstance();
    messageExtensionE = GeneratedMessageLite.newRepeatedGeneratedExtension(paramInfo, annotation, null, 150, messageType, false, Annotation.class);
    // ProtoBuf.Property carries four extensions, numbered 150 to 153, each used once.
    messageExtensionF = GeneratedMessageLite.newRepeatedGeneratedExtension(paramInfo, annotation, null, 152, messageType, false, Annotation.class);
    messageExtensionG = GeneratedMessageLite.newRepeatedGeneratedExtension(paramInfo, annotation, null, 153, messageType, false, Annotation.class);
    Annotation.Argument.Value kind = Annotation.Argument.Value.getDefaultInstance();
    // Single-valued Kind at 151 on ProtoBuf.Property, defaulting to the Kind default instance.
    enumExtension = GeneratedMessageLite.newSingularGeneratedExtension(paramInfo, kind, kind, null, 151, messageType, Annotation.Argument.Value.class);
    messageExtensionI = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.EnumEntry.getDefaultInstance(), annotation, null, 150, messageType, false, Annotation.class);
    messageExtensionJ = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.ValueParameter.getDefaultInstance(), annotation, null, 150, messageType, false, Annotation.class);
    messageExtensionK = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Type.getDefaultInstance(), annotation, null, 150, messageType, false, Annotation.class);
    messageExtensionL = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), annotation, null, 150, messageType, false, Annotation.class);
    // Single-valued int32 at 151 on ProtoBuf.Package; reads as 0 when absent.
    intFieldExtension = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, FieldType.INT32, Integer.class);
  }

  /**
   * Each descriptor must be added before parsing, because a field whose extension is not in the
   * registry is not decoded into its typed value. Lookup is by containing type and number, so the
   * order of the adds has no effect.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
    registry.add(intFieldExtension);
    registry.add(messageExtensionB);
    registry.add(messageExtensionC);
    registry.add(messageExtensionD);
    registry.add(messageExtensionE);
    registry.add(messageExtensionF);
    registry.add(messageExtensionG);
    registry.add(enumExtension);
    registry.add(messageExtensionI);
    registry.add(messageExtensionJ);
    registry.add(messageExtensionK);
    registry.add(messageExtensionL);
  }
}
