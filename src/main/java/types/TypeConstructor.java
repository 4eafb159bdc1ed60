package types;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;
import model.TypedElement;
import scopes.MemberScope;

public interface TypeConstructor extends TypedElement {
    @NotNull
    List<TypeParameterDescriptor> getParameters();

    @NotNull
    Collection<CopyrightMode> getSupertypes();

    @NotNull
    MemberScope getMemberScope();

    ClassifierDescriptor getDeclarationDescriptor();

    boolean isDenotable();
}
