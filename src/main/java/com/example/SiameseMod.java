/*
 * Entry point of the mod: on initialization it hooks the twin and triplet command classes into
 * Fabric's command registration event and registers fourteen handler classes directly. Its public
 * static fields are global state used across the program. The triplet assignment commands store
 * player UUIDs in movementController, interactionController and attackController. The conjoin and
 * split commands read those UUIDs and turn isConjoinedTriplets on and off. None of these fields is
 * volatile or guarded by a lock.
 */
package com.example;

import com.example.triplets.commands.TripletAttackCommand;
import com.example.triplets.commands.TripletConjoinCommand;
import com.example.triplets.commands.TripletInteractCommand;
import com.example.triplets.commands.TripletMovementCommand;
import com.example.triplets.commands.TripletSplitCommand;
import com.example.triplets.handlers.TripletHealthAndHungerSyncHandlers;
import com.example.triplets.handlers.TripletInventorySyncHandlers;
import com.example.triplets.handlers.TripletMovementControlHandler;
import com.example.triplets.handlers.TripletPlayerClickHandler;
import com.example.triplets.handlers.TripletPlayerRenderHandler;
import com.example.triplets.handlers.TripletWeirdCaseHandler;
import com.example.triplets.handlers.TripletXPAndEffectSyncHandler;
import com.example.twins.commands.TwinConjoinCommand;
import com.example.twins.commands.TwinInteractCommand;
import com.example.twins.commands.TwinMovementCommand;
import com.example.twins.commands.TwinSplitCommand;
import com.example.twins.handlers.TwinHealthAndHungerSyncHandlers;
import com.example.twins.handlers.TwinInventorySyncHandlers;
import com.example.twins.handlers.TwinMovementControlHandler;
import com.example.twins.handlers.TwinPlayerClickHandler;
import com.example.twins.handlers.TwinPlayerRenderHandler;
import com.example.twins.handlers.TwinWeirdCaseHandler;
import com.example.twins.handlers.TwinXPAndEffectSyncHandler;

import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SiameseMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("siamesemod");

    public static boolean isConjoinedTwins = false;
    /**
     * Set to true only by TripletConjoinCommand after all its checks pass. It goes back to false
     * only at the end of a successful TripletSplitCommand.executeSplit.
     */
    public static boolean isConjoinedTriplets = false;
    /**
     * Null until the matching Triplet_* assignment command runs. TripletConjoinCommand refuses to
     * proceed while any of the three controller fields is null, and
     * TripletSplitCommand.executeSplit sets all three back to null.
     */
    public static UUID movementController;
    public static UUID interactionController;
    public static UUID attackController;


    public static boolean twins = false;
    public static boolean triplets = false;

    @Override
    public void onInitialize() {

        // Register commands
        registerCommands();


        // Handlers register immediately, whereas the commands are only registered later, when the
        // callback set up in registerCommands fires.
        registerHandlers();

        LOGGER.info("Siamese Mod initialized!");
    }

    public static void registerCommands() {
        // The lambda runs whenever Fabric fires the command registration event, so every command
        // is registered on the dispatcher passed in at that moment rather than during
        // onInitialize.
        CommandRegistrationCallback.EVENT.register((dispatcher, buildContext, environment) -> {
            TwinConjoinCommand.register(dispatcher);
            TwinInteractCommand.register(dispatcher);
            TwinMovementCommand.register(dispatcher);
            TwinSplitCommand.register(dispatcher);

            TripletConjoinCommand.register(dispatcher);
            TripletInteractCommand.register(dispatcher);
            TripletMovementCommand.register(dispatcher);
            TripletAttackCommand.register(dispatcher);
            TripletSplitCommand.register(dispatcher);
        });
    }
    public static void registerHandlers() {
        TwinHealthAndHungerSyncHandlers.register();
        TwinInventorySyncHandlers.register();
        TwinMovementControlHandler.register();
        TwinWeirdCaseHandler.register();
        TwinPlayerClickHandler.register();
        TwinPlayerRenderHandler.register();
        TwinXPAndEffectSyncHandler.register();

        // Twin handlers are registered before triplet handlers; each class's register call runs
        // exactly once from here.
        TripletHealthAndHungerSyncHandlers.register();
        TripletInventorySyncHandlers.register();
        TripletMovementControlHandler.register();
        TripletWeirdCaseHandler.register();
        TripletPlayerClickHandler.register();
        TripletPlayerRenderHandler.register();
        TripletXPAndEffectSyncHandler.register();
    }
}
