// Stand-in for Minecraft's RandomSource (the game can't be had here): a seedable java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Declares only some of the game's RandomSource methods and backs both factories with
 * java.util.Random rather than the game's own generators.
 */
public interface RandomSource {
    static RandomSource m_216327_() {
        return new Seeded(new Random());
    }

    static RandomSource m_216335_(long seed) {
        return new Seeded(new Random(seed));
    }

    void m_188584_(long seed);

    int m_188503_(int bound);

    long m_188505_();

    double m_188500_();

    float m_188501_();

    double m_188583_();

    boolean m_188499_();

    final class Seeded implements RandomSource {
        private final Random random;

        private Seeded(Random random) {
            this.random = random;
        }

        @Override
        public void m_188584_(long seed) {
            random.setSeed(seed);
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188583_() {
            return random.nextGaussian();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }
    }
}
