/*
 * A fixed, ordered table of 82 namespaced entity ids that serves as the whole pool of choices for
 * the ban hammer's menu. Other code reads and filters it. Being static, final and unmodifiable, it
 * is the same list for every world the process opens.
 */
package net.lorvetix.util;

import java.util.List;

/**
 * Entity ids of every mob of the game, offered by the ban hammer's menu. The forbidden ones stay
 * in the list: BanManager.isForbidden filters them.
 */
public class MobList {
    /**
     * List.of gives an unmodifiable list that keeps this order, which is sorted by id. The tests
     * count on positions in it: page one of the menu ends at Breeze, the eighth entry, button 4
     * picks minecraft:bat, and button 6 picks minecraft:blaze. The banned-menu count 82 - 4 - 1
     * also comes from this size. Adding, removing or reordering an id shifts all of these.
     */
    public static final List<String> BANNABLE_MOBS = List.of(
            "minecraft:allay", "minecraft:armadillo", "minecraft:axolotl", "minecraft:bat",
            "minecraft:bee", "minecraft:blaze", "minecraft:bogged", "minecraft:breeze",
            "minecraft:camel", "minecraft:cat", "minecraft:cave_spider", "minecraft:chicken",
            "minecraft:cod", "minecraft:cow", "minecraft:creeper", "minecraft:dolphin",
            "minecraft:donkey", "minecraft:drowned", "minecraft:elder_guardian", "minecraft:ender_dragon",
            "minecraft:enderman", "minecraft:endermite", "minecraft:evoker", "minecraft:fox",
            "minecraft:frog", "minecraft:ghast", "minecraft:giant", "minecraft:glow_squid",
            "minecraft:goat", "minecraft:guardian", "minecraft:hoglin", "minecraft:horse",
            "minecraft:husk", "minecraft:illusioner", "minecraft:iron_golem", "minecraft:llama",
            "minecraft:magma_cube", "minecraft:mooshroom", "minecraft:mule", "minecraft:ocelot",
            "minecraft:panda", "minecraft:parrot", "minecraft:phantom", "minecraft:pig",
            "minecraft:piglin", "minecraft:piglin_brute", "minecraft:pillager", "minecraft:polar_bear",
            "minecraft:pufferfish", "minecraft:rabbit", "minecraft:ravager", "minecraft:salmon",
            "minecraft:sheep", "minecraft:shulker", "minecraft:silverfish", "minecraft:skeleton",
            "minecraft:skeleton_horse", "minecraft:slime", "minecraft:sniffer", "minecraft:snow_golem",
            "minecraft:spider", "minecraft:squid", "minecraft:stray", "minecraft:strider",
            "minecraft:tadpole", "minecraft:trader_llama", "minecraft:tropical_fish", "minecraft:turtle",
            "minecraft:vex", "minecraft:villager", "minecraft:vindicator", "minecraft:wandering_trader",
            "minecraft:warden", "minecraft:witch", "minecraft:wither", "minecraft:wither_skeleton",
            "minecraft:wolf", "minecraft:zoglin", "minecraft:zombie", "minecraft:zombie_horse",
            "minecraft:zombie_villager", "minecraft:zombified_piglin"
    );
}
