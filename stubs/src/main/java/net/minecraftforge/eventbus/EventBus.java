// Stand-in for Forge's EventBus (Forge can't be had here): listeners in the order added; once cancelled, an event reaches no further listener.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            // Annotated methods whose parameter count is not one are skipped silently, whereas
            // Forge rejects them with IllegalArgumentException.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass
                    && method.getParameterCount() == 1) {
                listeners.add(methodListener(isClass ? null : target, method));
            }
        }
    }

    private static Consumer<Event> methodListener(Object owner, Method method) {
        Class<?> eventType = method.getParameterTypes()[0];
        Type param = method.getGenericParameterTypes()[0];
        Type generic = param instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
        method.setAccessible(true);
        return event -> {
            if (!eventType.isInstance(event)) {
                return;
            }
            if (generic instanceof Class<?> && event instanceof GenericEvent<?> g && g.getGenericType() != generic) {
                return;
            }
            try {
                method.invoke(owner, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) {
                    throw r;
                }
                if (e.getCause() instanceof Error err) {
                    throw err;
                }
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Consumer<Event> raw = (Consumer<Event>) (Consumer<?>) consumer;
        Set<Class<?>> notMine = ConcurrentHashMap.newKeySet();
        listeners.add(event -> {
            if (notMine.contains(event.getClass())) {
                return;
            }
            try {
                deliver(raw, event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(EventBus.class.getName())
                        || !trace[0].getMethodName().equals("deliver")) {
                    throw e;
                }
                notMine.add(event.getClass());
            }
        });
    }

    private static void deliver(Consumer<Event> listener, Event event) {
        listener.accept(event);
    }

    @Override
    public boolean post(Event event) {
        for (Consumer<Event> listener : listeners) {
            if (event.isCanceled()) {
                break;
            }
            listener.accept(event);
        }
        return event.isCanceled();
    }
}
