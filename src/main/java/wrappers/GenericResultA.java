/*
 * Adds no members to BaseResult; it passes its type parameter T straight through.
 */
package wrappers;

import results.BaseResult;

public final class GenericResultA<T> extends BaseResult<T> {
}
