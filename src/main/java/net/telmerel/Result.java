package net.telmerel;

public final class Result<T> {
  // Always throws a NullPointerException.
  public Result() {
    throw null;
  }

  /**
   * The int argument is ignored. This is the only constructor that completes.
   */
  public Result(int i) {}
}
