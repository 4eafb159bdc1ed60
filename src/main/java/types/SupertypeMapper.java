package types;

import java.util.Collection;

import config.ReportConfig;
import kotlin.jvm.functions.Function1;
import util.ListFactory;

public final class SupertypeMapper implements Function1 {
    public static final SupertypeMapper INSTANCE = new SupertypeMapper();

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).getClass();
        return new Element2.SupertypeList((Collection) ListFactory.listOf(ReportConfig.defaultSupertype));
    }
}
