package unnamed;

/** Created by EngineMidlet; nothing of it is used. */
public class ProcessSplashList
{
}
