/*
 * Deferred type construction. Invoking it resolves declarationKey through the resolver, then
 * passes the descriptor, the resolved result and scopeKey to UnderlineBlock.createType. Nothing is
 * resolved before invoke runs, and each call resolves again because no result is cached.
 */
package types;

import kotlin.jvm.functions.Function0;
import model.ClassId;
import resolution.DeclarationResolver;

public final class LazyTypeSupplier implements Function0 {
   public final ClassDescriptor descriptor;
   public final DeclarationResolver resolver;
   public final ClassId declarationKey;
   public final ClassId scopeKey;

   public LazyTypeSupplier(ClassDescriptor descriptor, DeclarationResolver resolver, ClassId declarationKey, ClassId scopeKey) {
      this.descriptor = descriptor;
      this.resolver = resolver;
      this.declarationKey = declarationKey;
      this.scopeKey = scopeKey;
   }

   @Override
   public final Object invoke() {
      return UnderlineBlock.createType(this.descriptor, this.resolver.resolve(this.declarationKey), this.scopeKey);
   }
}
