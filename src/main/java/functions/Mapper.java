package functions;

/**
 * Maps one value to another; MultiAdapter passes it on to code that converts an ad object.
 */
public interface Mapper {
    Object apply(Object obj);
}
