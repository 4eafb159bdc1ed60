// Stands in for the Facebook SDK's ModelManager as the app's copy of its enable() body reaches it: the model fetch,
// the apply and the MTML start are private there, so they are called by reflection.
package app.tasks;

import com.facebook.appevents.ml.ModelManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class IntTask {
    public static final IntTask INSTANCE = new IntTask();

    private IntTask() {
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = ModelManager.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(ModelManager.INSTANCE, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject fetchModels() {
        return (JSONObject) call("fetchModels", new Class<?>[0]);
    }

    public void applyModels(JSONObject models) {
        call("addModels", new Class<?>[]{JSONObject.class}, models);
    }

    public void finishInit() {
        call("enableMTML", new Class<?>[0]);
    }
}
