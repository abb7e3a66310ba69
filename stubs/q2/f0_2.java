package q2;

/** Stand-in for the consent SDK's form holder provider. */
public interface f0_2 {
    Object d();
}
