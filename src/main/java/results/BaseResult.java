package results;

/**
 * The common base of the typed result wrappers.
 */
public class BaseResult<T> {
}
