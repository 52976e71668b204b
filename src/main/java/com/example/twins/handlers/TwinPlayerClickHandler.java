/*
 * Registers Fabric player-action callbacks that block certain actions by one of the twins while
 * SiameseMod.isConjoinedTwins is set. Each handler matches a server-side player by UUID. The
 * movement player is stopped from using items, using or attacking blocks, attacking entities and
 * breaking blocks, while the interaction player is stopped from using entities. Player objects
 * that are not class_3222 fail the check and get the same result as any unmatched player.
 */
package com.example.twins.handlers;

import com.example.SiameseMod;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class TwinPlayerClickHandler {
    public static void register() {
        // Only the player, plus the hand for item use, reaches the handlers; world, position and
        // hit data are dropped, because each decision uses only who is acting.
        UseItemCallback.EVENT.register((player, world, hand) -> handleItemUse(player, hand));
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> handleBlockUse(player));
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> handleEntityUse(player));
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> handleBlockAttack(player));
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> handlePlayerAttack(player));
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> handleBlockBreak(player));
    }

    private static class_1271<class_1799> handleItemUse(class_1657 player, class_1268 hand) {
        // If SiameseMod.movementController is null, equals returns false and nothing is blocked.
        if (player instanceof class_3222 serverPlayer && SiameseMod.isConjoinedTwins && serverPlayer.method_5667().equals(SiameseMod.movementController)) {
            // Prevent item use on movement controller
            return class_1271.method_22431(class_1799.field_8037);
        }
        // Unmatched players get method_22430 wrapping the stack in their hand, not an empty stack.
        return class_1271.method_22430(player.method_5998(hand));
    }

    /**
     * Returns field_5814 for the movement player and field_5811 for anyone else. handleBlockAttack
     * and handlePlayerAttack follow the same pattern.
     */
    private static class_1269 handleBlockUse(class_1657 player) {
        if (player instanceof class_3222 serverPlayer && SiameseMod.isConjoinedTwins && serverPlayer.method_5667().equals(SiameseMod.movementController)) {
            // Prevent block interaction (like opening chests) for movement controller
            return class_1269.field_5814;
        }
        return class_1269.field_5811;
    }

    private static class_1269 handleBlockAttack(class_1657 player) {
        if (player instanceof class_3222 serverPlayer && SiameseMod.isConjoinedTwins && serverPlayer.method_5667().equals(SiameseMod.movementController)) {
            // Prevent block breaking or interactions for movement controller
            return class_1269.field_5814;
        }
        return class_1269.field_5811;
    }

    private static class_1269 handlePlayerAttack(class_1657 player) {
        if (player instanceof class_3222 serverPlayer && SiameseMod.isConjoinedTwins && serverPlayer.method_5667().equals(SiameseMod.movementController)) {
            // Prevent PvP actions or attacking entities for movement controller
            return class_1269.field_5814;
        }
        return class_1269.field_5811;
    }

    private static boolean handleBlockBreak(class_1657 player) {
        if (player instanceof class_3222 serverPlayer && SiameseMod.isConjoinedTwins && serverPlayer.method_5667().equals(SiameseMod.movementController)) {
            // Prevent block breaking for movement controller
            return false; // Return false to cancel the block break event
        }
        return true; // Allow breaking the block for everyone else
    }

    /**
     * This is the only handler that tests interactionController rather than movementController, so
     * entity use is blocked for the interaction player and allowed for the movement player.
     */
    private static class_1269 handleEntityUse(class_1657 player) {
        if (player instanceof class_3222 serverPlayer && SiameseMod.isConjoinedTwins && serverPlayer.method_5667().equals(SiameseMod.interactionController)) {
            // Prevent entity interactions like trading with villagers for interaction controller
            return class_1269.field_5814;
        }
        return class_1269.field_5811;
    }
}
