// Stand-in for Forge's InterModComms (Forge can't be had here): messages queued per receiving mod id until that mod reads them.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    private static final List<IMCMessage> MESSAGES = new ArrayList<>();

    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
    }

    public static synchronized boolean sendTo(String modId, String method, Supplier<?> thing) {
        return MESSAGES.add(new IMCMessage(ModLoadingContext.get().getActiveNamespace(), modId, method, thing));
    }

    public static synchronized Stream<IMCMessage> getMessages(String modId) {
        List<IMCMessage> mine = MESSAGES.stream().filter(m -> m.modId().equals(modId)).toList();
        MESSAGES.removeAll(mine);
        return mine.stream();
    }
}
