/*
 * Contract for resolving a string key to a value of type I.
 */
package app.http.config;

public interface Lookup<I> {
    I lookup(String key);
}
