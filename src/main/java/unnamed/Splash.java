package unnamed;

/** Named by EngineMidlet; nothing of it is used. */
public class Splash
{
}
