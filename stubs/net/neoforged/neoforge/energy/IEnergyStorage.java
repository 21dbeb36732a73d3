// NeoForge stand-in.
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();
}
