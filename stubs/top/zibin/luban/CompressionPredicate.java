// Stand-in for Luban 1.1 (top.zibin.luban): decides which paths get compressed (false: the file is kept as is).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
