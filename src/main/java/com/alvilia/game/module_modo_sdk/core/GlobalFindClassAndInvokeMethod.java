/*
 * Calls static and instance methods of classes named by string. It can also put a proxy in place
 * of a callback interface the caller cannot name when compiling. invokeMethod keeps one instance
 * per class. invokeContainsInterfaceStaticMethod finds a static method whose placeholder slots are
 * interfaces with a given simple name and swaps proxies into those slots. Each proxy turns every
 * callback into a Message on the handler the named entry class holds. Lookup and invocation
 * failures are thrown to the caller.
 */
package com.alvilia.game.module_modo_sdk.core;

import android.os.Handler;

import com.alvilia.game.module_modo_sdk.ModoSdkAdEntry;
import com.alvilia.game.module_modo_sdk.ModoSdkPayEntry;
import com.alvilia.game.module_modo_sdk.ModoSdkReportEntry;
import com.alvilia.game.module_modo_sdk.ModoSdkShareEntry;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls module classes by name, so a module left out of the build only fails at the call.
 */
public class GlobalFindClassAndInvokeMethod {

    /**
     * A callback method's message code is its place in its module's list; the message carries
     * the method's first argument.
     */
    private static final Map<String, List<String>> CALLBACK_CODES = new HashMap<>();

    static {
        // Order matters: for pay and share, success sends code 0 and failed sends code 1.
        CALLBACK_CODES.put("PayModuleName", Arrays.asList("success", "failed"));
        CALLBACK_CODES.put("ShareModuleName", Arrays.asList("success", "failed"));
        // For ads, completed is 0, close 1, error 2, success 3 and failed 4. ReportModuleName has
        // no list, so all its callbacks send code -1.
        CALLBACK_CODES.put("AdModuleName", Arrays.asList("completed", "close", "error", "success", "failed"));
    }

    /**
     * The one instance of each class that invokeMethod calls, made by its no-argument constructor.
     */
    private final Map<Class<?>, Object> mInstances = new HashMap<>();

    public Object invokeStaticMethod(String className, String methodName, Object[] args, Class<?>[] parameterTypes) throws Exception {
        // getMethod needs the exact parameter types and finds only public methods; a missing class
        // or method throws.
        Method method = Class.forName(className).getMethod(methodName, parameterTypes);
        return method.invoke(null, args);
    }

    public Object invokeMethod(String className, String methodName, Object[] args, Class<?>[] parameterTypes) throws Exception {
        Class<?> clazz = Class.forName(className);
        Method method = clazz.getMethod(methodName, parameterTypes);
        Object instance;
        // The lock covers both the lookup and the creation, so threads racing on one class still
        // share a single instance. The class needs a public no-argument constructor.
        synchronized (mInstances) {
            instance = mInstances.get(clazz);
            if (instance == null) {
                instance = clazz.getConstructor().newInstance();
                mInstances.put(clazz, instance);
            }
        }
        // The call runs outside the lock, so calls on the cached instance may overlap.
        return method.invoke(instance, args);
    }

    /**
     * Each plain new Object() argument typed Object.class stands for the target's parameter
     * interface named interfaceName; it is replaced by a proxy whose calls reach the handler of
     * the entry that moduleName names.
     */
    public Object invokeContainsInterfaceStaticMethod(String className, String methodName, Object[] args, Class<?>[] parameterTypes, String interfaceName, String moduleName) throws Exception {
        Method method = findMethod(Class.forName(className), methodName, args, parameterTypes, interfaceName);
        // The clone leaves the caller's array untouched while placeholders are swapped in the
        // copy.
        Object[] realArgs = args.clone();
        // The found method's own parameter types give each proxy its interface.
        Class<?>[] targetTypes = method.getParameterTypes();
        for (int i = 0; i < realArgs.length; i++) {
            // args and parameterTypes are indexed together, so they must have the same length,
            // which findMethod has matched to the method's arity.
            if (isPlaceholder(args[i], parameterTypes[i])) {
                realArgs[i] = proxy(targetTypes[i], moduleName);
            }
        }
        return method.invoke(null, realArgs);
    }

    private static boolean isPlaceholder(Object arg, Class<?> type) {
        // A slot counts as a placeholder only when it is typed Object and holds exactly an Object
        // instance; null or any subclass is passed through unchanged.
        return type == Object.class && arg != null && arg.getClass() == Object.class;
    }

    private static Method findMethod(Class<?> clazz, String methodName, Object[] args, Class<?>[] parameterTypes, String interfaceName) throws NoSuchMethodException {
        // getMethods lists public methods, inherited ones included, and the first match in its
        // order is returned, so two overloads that both fit may resolve either way.
        for (Method method : clazz.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(methodName) || types.length != parameterTypes.length) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < types.length && matches; i++) {
                // A placeholder slot must be an interface whose simple name equals interfaceName.
                // Any other slot must accept the declared type; for example, a slot declared
                // String matches a CharSequence parameter.
                matches = isPlaceholder(args[i], parameterTypes[i])
                        ? types[i].isInterface() && types[i].getSimpleName().equals(interfaceName)
                        : types[i].isAssignableFrom(parameterTypes[i]);
            }
            if (matches) {
                return method;
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName + " with " + interfaceName);
    }

    private static Object proxy(Class<?> callbackType, String moduleName) {
        // A module with no list gets an empty one, so every method name maps to -1.
        List<String> codes = CALLBACK_CODES.getOrDefault(moduleName, Collections.emptyList());
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString are answered by the handler object itself and are
                // not sent as messages.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // The handler is looked up on each call; if the entry holds none, the callback is
                // dropped without notice.
                Handler handler = handlerOf(moduleName);
                if (handler != null) {
                    // For example, an ad proxy's error(x) sends what 2 with x as obj; a call with
                    // no arguments sends a null obj.
                    handler.obtainMessage(codes.indexOf(method.getName()),
                            args == null || args.length == 0 ? null : args[0]).sendToTarget();
                }
                // Every callback call returns null, so callbacks are expected to return void.
                return null;
            }
        };
        // The proxy is made in the callback interface's own class loader, so the target method
        // accepts it as that type.
        return Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[]{callbackType}, invocationHandler);
    }

    /**
     * Read when the callback fires, so it reaches the handler the entry holds at that time.
     */
    private static Handler handlerOf(String moduleName) {
        // A switch on a null String throws, so callers must pass a name.
        switch (moduleName) {
            case "PayModuleName":
                return ModoSdkPayEntry.mModoSdkPayHandler;
            case "ShareModuleName":
                return ModoSdkShareEntry.mModoSdkShareHandler;
            case "ReportModuleName":
                return ModoSdkReportEntry.mModoSdkReportHandler;
            case "AdModuleName":
                return ModoSdkAdEntry.mModoSdkAdHandler;
            default:
                return null;
        }
    }
}
