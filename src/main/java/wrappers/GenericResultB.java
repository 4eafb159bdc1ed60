/*
 * Adds no members and ignores its own type parameter T, since it extends BaseResult<Object>.
 */
package wrappers;

import results.BaseResult;

public final class GenericResultB<T> extends BaseResult<Object> {
}
