/*
 * Mod entry point: onInitialize calls the register or registerAll hook of each sound, item,
 * effect, entity and game-event class, and adds the katilkim command tree through Fabric's command
 * callback. GAME_STATE is one static instance of the round state, which KatilKimCommand reads and
 * changes for setup, roles, the paper event and status.
 */
package com.evlelia.katilkim;

import com.evlelia.katilkim.command.KatilKimCommand;
import com.evlelia.katilkim.effect.ModEffects;
import com.evlelia.katilkim.entity.ModEntities;
import com.evlelia.katilkim.game.CorpseEvents;
import com.evlelia.katilkim.game.CorpseManager;
import com.evlelia.katilkim.game.DeathFearManager;
import com.evlelia.katilkim.game.GameEvents;
import com.evlelia.katilkim.game.GameState;
import com.evlelia.katilkim.game.PaperEvents;
import com.evlelia.katilkim.game.RoleItemManager;
import com.evlelia.katilkim.item.ModItems;
import com.evlelia.katilkim.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class KatilKimMod implements ModInitializer {
    public static final String MOD_ID = "katilkim";
    
    public static final GameState GAME_STATE = new GameState();

    @Override
    public void onInitialize() {
        ModSounds.registerAll();
        DeathFearManager.register();

        ModItems.registerAll();
        ModEffects.registerAll();
        ModEntities.registerAll();
        // The command is added inside a callback, so KatilKimCommand.register runs when command
        // registration fires rather than during onInitialize itself.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            KatilKimCommand.register(dispatcher);
        });

        GameEvents.register();
        PaperEvents.register();
        RoleItemManager.register();
        CorpseManager.register();
        CorpseEvents.register();
    }
}
