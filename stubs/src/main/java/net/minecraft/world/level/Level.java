// Stand-in for Minecraft's client level: blocks, block light, loaded chunks, biome, time and
// dimension as plain state that a scenario sets; heights are read from the blocks.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.of("overworld");
    public static final ResourceKey<Level> NETHER = ResourceKey.of("the_nether");

    public ResourceKey<Biome> biome = ResourceKey.of("plains");
    public long gameTime, dayTime;
    private final ResourceKey<Level> dimension;
    private final Map<Long, TreeMap<Integer, BlockState>> columns = new HashMap<>();
    private final Map<BlockPos, Integer> blockLight = new HashMap<>();
    private final Set<Long> loaded = new HashSet<>();
    private final ChunkSource chunks = new ChunkSource();
    private final FuelValues fuel = new FuelValues();

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    private static long key(int a, int b) {
        return (long) a << 32 | (b & 0xFFFFFFFFL);
    }

    public void tick() {
        gameTime++;
        dayTime++;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public DimensionType dimensionType() { return new DimensionType(dimension == NETHER); }
    public int getMinY() { return dimension == NETHER ? 0 : -64; }
    public int getHeight() { return dimension == NETHER ? 256 : 384; }
    public int getSeaLevel() { return dimension == NETHER ? 32 : 63; }
    public long getGameTime() { return gameTime; }
    public long getOverworldClockTime() { return dayTime; }
    /**
     * One biome for the whole level; the position is ignored, unlike Minecraft.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return new Holder<>(biome); }
    public ChunkSource getChunkSource() { return chunks; }
    public FuelValues fuelValues() { return fuel; }

    /**
     * Reads blocks whether or not their chunk is marked loaded; Minecraft's client level gives air
     * in an unloaded chunk.
     */
    public BlockState getBlockState(BlockPos p) {
        TreeMap<Integer, BlockState> c = columns.get(key(p.x(), p.z()));
        BlockState s = c == null ? null : c.get(p.y());
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    public void setBlock(BlockPos p, BlockState s) {
        columns.computeIfAbsent(key(p.x(), p.z()), k -> new TreeMap<>()).put(p.y(), s);
    }

    public void setBlockLight(BlockPos p, int light) {
        blockLight.put(p, light);
    }

    public void setChunkLoaded(int cx, int cz, boolean on) {
        if (on) loaded.add(key(cx, cz));
        else loaded.remove(key(cx, cz));
    }

    /** Block light comes from the lights a scenario placed; the sky is always bright. */
    public int getBrightness(LightLayer layer, BlockPos p) {
        return layer == LightLayer.BLOCK ? blockLight.getOrDefault(p, 0) : 15;
    }

    /** One above the highest block in the column, or the bottom of the world over an empty one. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored and every non-air block counts, whereas Minecraft's types
        // differ, such as motion-blocking skipping blocks that don't block motion.
        TreeMap<Integer, BlockState> c = columns.get(key(x, z));
        if (c != null) {
            for (Map.Entry<Integer, BlockState> e : c.descendingMap().entrySet()) if (!e.getValue().isAir()) return e.getKey() + 1;
        }
        return getMinY();
    }

    public final class ChunkSource {
        public boolean hasChunk(int cx, int cz) {
            return loaded.contains(key(cx, cz));
        }
    }

    public static final class Biome {
    }

    /** Burn time in ticks of a piece of fuel in a furnace. */
    public static final class FuelValues {
        public int burnDuration(ItemStack s) {
            // Only coal burns here; every other stack gives 0, whereas Minecraft lists many fuels.
            return s.is(Items.COAL) ? 1600 : 0;
        }
    }
}
