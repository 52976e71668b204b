package com.example.triplets.handlers;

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

/**
 * While conjoined, restricts each triplet to its role: only the interaction controller uses items
 * and blocks, only the attack controller attacks or breaks blocks, and only the movement
 * controller uses entities.
 */
public class TripletPlayerClickHandler {

    // Adds in all the callbacks provided by FAPI to handle player interactions.
    public static void register() {
        // Item use callback.
        UseItemCallback.EVENT.register((player, world, hand) -> handleItemUse(player, hand));

        // Block use callback.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> handleBlockUse(player));

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> handleEntityUse(player));

        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> handleBlockAttack(player));

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> handlePlayerAttack(player));

        PlayerBlockBreakEvents.BEFORE.register(((world, player, pos, state, blockEntity) -> handleBlockBreak(player)));
    }

    private static class_1271<class_1799> handleItemUse(class_1657 player, class_1268 hand) {
        if (player instanceof class_3222 serverPlayer) {
            // Attack or Movement controller cannot use items if triplets are conjoined.
            if (SiameseMod.isConjoinedTriplets && (serverPlayer.method_5667().equals(SiameseMod.movementController) || serverPlayer.method_5667().equals(SiameseMod.attackController))) {
                // Failing with an empty stack cancels the use without consuming or swapping the
                // held item.
                return class_1271.method_22431(class_1799.field_8037);
            }
        }
        // Allow item use for other players or if triplets are not conjoined.
        return class_1271.method_22430(player.method_5998(hand));
    }

    private static class_1269 handleBlockUse(class_1657 player) {
        // Check if the player is a ServerPlayerEntity
        if (player instanceof class_3222 serverPlayer) {
            // Controllers aren't allowed to use blocks when conjoined
            if (SiameseMod.isConjoinedTriplets && (serverPlayer.method_5667().equals(SiameseMod.movementController) || serverPlayer.method_5667().equals(SiameseMod.attackController))) {
                // A result other than pass stops the interaction; pass lets other callbacks and
                // normal handling continue.
                return class_1269.field_5814;
            }
        }
        // Otherwise let the block interaction proceed
        return class_1269.field_5811;
    }

    private static class_1269 handleBlockAttack(class_1657 player) {
        // Check if the player is a ServerPlayerEntity
        if (player instanceof class_3222 serverPlayer) {
            // Controllers aren't allowed to attack blocks when conjoined
            if (SiameseMod.isConjoinedTriplets && (serverPlayer.method_5667().equals(SiameseMod.movementController) || serverPlayer.method_5667().equals(SiameseMod.interactionController))) {
                return class_1269.field_5814;
            }
        }
        // Otherwise let the block attack proceed
        return class_1269.field_5811;
    }

    private static class_1269 handlePlayerAttack(class_1657 player) {
        // Check if the player is a ServerPlayerEntity
        if (player instanceof class_3222 serverPlayer) {
            // Controllers cannot attack entities when triplets are conjoined
            if (SiameseMod.isConjoinedTriplets && (serverPlayer.method_5667().equals(SiameseMod.movementController) || serverPlayer.method_5667().equals(SiameseMod.interactionController))) {
                return class_1269.field_5814;
            }
        }
        // Otherwise let the entity attack proceed
        return class_1269.field_5811;
    }

    /**
     * Returning false from the BEFORE event cancels the break.
     */
    private static boolean handleBlockBreak(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            // Movement and interaction controllers cannot break blocks if triplets are conjoined.
            if (SiameseMod.isConjoinedTriplets && (serverPlayer.method_5667().equals(SiameseMod.movementController) || serverPlayer.method_5667().equals(SiameseMod.interactionController))) {
                return false;
            }
        }
        return true;
    }

    private static class_1269 handleEntityUse(class_1657 player) {
        // Check if the player is a ServerPlayerEntity.
        if (player instanceof class_3222 serverPlayer) {
            // Controllers aren't allowed to use entities when conjoined.
            if (SiameseMod.isConjoinedTriplets && (serverPlayer.method_5667().equals(SiameseMod.interactionController) || serverPlayer.method_5667().equals(SiameseMod.attackController))) {
                return class_1269.field_5814;
            }
        }
        // Otherwise let the entity interaction proceed.
        return class_1269.field_5811;
    }
}
