/* Stand-in for the test library that org.belnenix.libraries.ltr.TestLib loads. */
#include <stdio.h>

void showMessage(const char *message)
{
	printf("%s\n", message);
	fflush(stdout);
}
