package app.proto;

import java.util.List;

import app.protocol.Annotation;
import app.protocol.ClassInfo;
import app.protocol.FieldInfo;
import app.protocol.FileInfo;
import app.protocol.MethodInfo;
import app.protocol.ModuleInfo;
import app.protocol.Options;
import app.protocol.ParamInfo;
import app.protocol.TypeInfo;
import app.protocol.ValueInfo;

import app.protolite.ExtensionRegistry;
import app.protolite.Extensions;
import app.protolite.Extensions.GeneratedExtension;
import app.protolite.FieldType;

/**
 * Declares extension fields on the protocol messages. A registry needs them before parsing, or
 * their data stays as unknown fields.
 */
public final class ProtoExtensions {

  public static final GeneratedExtension<FileInfo, List<Annotation>> messageExtensionB;
  public static final GeneratedExtension<ClassInfo, List<Annotation>> messageExtensionC;
  public static final GeneratedExtension<MethodInfo, List<Annotation>> messageExtensionD;
  public static final GeneratedExtension<ParamInfo, List<Annotation>> messageExtensionE;
  public static final GeneratedExtension<ParamInfo, List<Annotation>> messageExtensionF;
  public static final GeneratedExtension<ParamInfo, List<Annotation>> messageExtensionG;
  public static final GeneratedExtension<ParamInfo, Annotation.Value.Kind> enumExtension;
  public static final GeneratedExtension<FieldInfo, List<Annotation>> messageExtensionI;
  public static final GeneratedExtension<ModuleInfo, List<Annotation>> messageExtensionJ;
  public static final GeneratedExtension<TypeInfo, List<Annotation>> messageExtensionK;
  public static final GeneratedExtension<ValueInfo, List<Annotation>> messageExtensionL;
  public static final GeneratedExtension<Options, Integer> intFieldExtension;

  static {
    FileInfo fileInfo = FileInfo.defaultInstance;
    Annotation annotation = Annotation.defaultInstance;
    FieldType messageType = FieldType.MESSAGE;
    // Number 150 recurs on several extended types; a number only has to be unique within one
    // extended message.
    messageExtensionB = Extensions.newRepeatedExtension(fileInfo, annotation, 150, messageType, Annotation.class);
    messageExtensionC = Extensions.newRepeatedExtension(ClassInfo.defaultInstance, annotation, 150, messageType, Annotation.class);
    messageExtensionD = Extensions.newRepeatedExtension(MethodInfo.defaultInstance, annotation, 150, messageType, Annotation.class);
    ParamInfo paramInfo = ParamInfo.defaultInstance;
    messageExtensionE = Extensions.newRepeatedExtension(paramInfo, annotation, 150, messageType, Annotation.class);
    // ParamInfo carries four extensions, numbered 150 to 153, each used once.
    messageExtensionF = Extensions.newRepeatedExtension(paramInfo, annotation, 152, messageType, Annotation.class);
    messageExtensionG = Extensions.newRepeatedExtension(paramInfo, annotation, 153, messageType, Annotation.class);
    Annotation.Value.Kind kind = Annotation.Value.Kind.defaultInstance;
    // Single-valued Kind at 151 on ParamInfo, defaulting to the Kind default instance.
    enumExtension = Extensions.newSingularExtension(paramInfo, kind, kind, 151, messageType, Annotation.Value.Kind.class);
    messageExtensionI = Extensions.newRepeatedExtension(FieldInfo.defaultInstance, annotation, 150, messageType, Annotation.class);
    messageExtensionJ = Extensions.newRepeatedExtension(ModuleInfo.defaultInstance, annotation, 150, messageType, Annotation.class);
    messageExtensionK = Extensions.newRepeatedExtension(TypeInfo.defaultInstance, annotation, 150, messageType, Annotation.class);
    messageExtensionL = Extensions.newRepeatedExtension(ValueInfo.defaultInstance, annotation, 150, messageType, Annotation.class);
    // Single-valued int32 at 151 on Options; reads as 0 when absent.
    intFieldExtension = Extensions.newSingularExtension(Options.defaultInstance, 0, null, 151, FieldType.INT32, Integer.class);
  }

  /**
   * Adds all twelve extensions to the registry. Any extension left out here is not recognised when
   * parsing with that registry.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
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
