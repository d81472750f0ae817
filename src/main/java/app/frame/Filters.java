/*
 * Immutable value with one include switch per kind of file; it compares, hashes and prints itself
 * using all six switches.
 */
package app.frame;

public final class Filters {

    public final boolean includeImages;
    public final boolean includeVideos;
    public final boolean includePdfs;

    public final boolean includeZips;

    public final boolean includeDocuments;

    public final boolean includeOtherFiles;

    /**
     * Each flag is stored as given and no combination is rejected, so all false and all true are
     * both valid values.
     */
    public Filters(boolean includeImages, boolean includeVideos, boolean includePdfs, boolean includeZips, boolean includeDocuments, boolean includeOtherFiles) {
        this.includeImages = includeImages;
        this.includeVideos = includeVideos;
        this.includePdfs = includePdfs;
        this.includeZips = includeZips;
        this.includeDocuments = includeDocuments;
        this.includeOtherFiles = includeOtherFiles;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also yields false for null, so equals never throws.
        if (!(obj instanceof Filters)) {
            return false;
        }
        Filters filters = (Filters) obj;
        return this.includeImages == filters.includeImages && this.includeVideos == filters.includeVideos && this.includePdfs == filters.includePdfs && this.includeZips == filters.includeZips && this.includeDocuments == filters.includeDocuments && this.includeOtherFiles == filters.includeOtherFiles;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in declaration order as h = h*31 + next, with includeOtherFiles added
        // last. Boolean.hashCode gives 1231 for true and 1237 for false, so flipping any single
        // flag changes the result, and equal Filters always hash alike.
        return Boolean.hashCode(this.includeOtherFiles) + (((((Boolean.hashCode(this.includeImages) * 31 + Boolean.hashCode(this.includeVideos)) * 31 + Boolean.hashCode(this.includePdfs)) * 31 + Boolean.hashCode(this.includeZips)) * 31 + Boolean.hashCode(this.includeDocuments)) * 31);
    }

    @Override
    public final String toString() {
        return "Filters(includeImages=" + this.includeImages + ", includeVideos=" + this.includeVideos + ", includePdfs=" + this.includePdfs + ", includeZips=" + this.includeZips + ", includeDocuments=" + this.includeDocuments + ", includeOtherFiles=" + this.includeOtherFiles + ")";
    }
}
