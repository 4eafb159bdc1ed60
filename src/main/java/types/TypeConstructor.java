/*
 * Contract for the constructor part of a type: its type parameters, direct supertypes, member
 * scope and declaring classifier. The first three are marked NotNull; getDeclarationDescriptor is
 * not, so callers must allow null.
 */
package types;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

public interface TypeConstructor extends TypeConstructorMarker {
    @NotNull
    List<TypeParameterDescriptor> getParameters();

    @NotNull
    Collection<KotlinType> getSupertypes();

    @NotNull
    MemberScope getMemberScope();

    ClassifierDescriptor getDeclarationDescriptor();

    boolean isDenotable();
}
