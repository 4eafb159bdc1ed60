package app.annotation;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Renders one annotation member as name=value; an array value shows its elements.
 */
public final class DividerBlock implements Function1<Object, CharSequence> {
  public static final DividerBlock INSTANCE = new DividerBlock();

  @Override
  public final CharSequence invoke(Object obj) {
    Map.Entry entry = (Map.Entry) obj;
    Object value = entry.getValue();
    String text = Arrays.deepToString(new Object[] {value});
    return entry.getKey() + "=" + text.substring(1, text.length() - 1);
  }
}
