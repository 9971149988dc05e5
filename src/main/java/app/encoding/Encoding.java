/*
 * Value type for an encoding name: two instances are equal when their names are equal, and the
 * hash and string forms come from the name alone.
 */
package app.encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // Rejects null up front, so equals and hashCode can call methods on name without checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        String otherName = ((Encoding) o).name;
        return this.name.equals(otherName);
    }

    @Override
    public final int hashCode() {
        // XORs the name's hash with a fixed constant; equal names still give equal hashes, which
        // keeps this consistent with equals.
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Encoding{name=\"").append(name).append("\"}").toString();
    }
}
