package garvedor;

public class DataType
{

    /**
     * ASCII data
     */
    public static final int ASCII = 1;

    /**
     * UNICODE data
     */
    public static final int UNICODE = 2;

    /**
     * CNS data
     */
    public static final int CNS = 3;
}
