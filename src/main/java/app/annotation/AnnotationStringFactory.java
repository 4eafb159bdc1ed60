/*
 * Lazily builds an annotation-style string: '@', the type's canonical name, then the map's entries
 * inside parentheses separated by ', ', each entry rendered by DividerBlock.INSTANCE.
 */
package app.annotation;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

public final class AnnotationStringFactory implements Function0<Object> {
  public final Class type;
  public final Map entries;

  public AnnotationStringFactory(Class type, Map entries) {
    this.type = type;
    this.entries = entries;
  }

  @Override
  public final Object invoke() {
    StringBuilder builder = new StringBuilder();
    char at = '@';
    builder.append(at);
    String canonicalName = this.type.getCanonicalName();
    builder.append(canonicalName);
    Set entrySet = this.entries.entrySet();
    String separator = ", ";
    String prefix = "(";
    String postfix = ")";
    byte mask = 48;
    // A limit of -1 means no truncation, so '...' never appears, and an empty map gives '@Name()'.
    // getCanonicalName is null for local and anonymous classes, which appends the text 'null'.
    CollectionsKt.joinTo(entrySet, builder, separator, prefix, postfix, -1, "...", DividerBlock.INSTANCE);
    return builder.toString();
  }
}
