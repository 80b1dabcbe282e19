/* Stand-in for the SI30 pulse counter on a serial line. It links a pseudo-terminal at the port's
 * name and answers each OWEN request frame with its count, which grows by one with each reply.
 * A reply goes out a byte at a time, as fast as 9600 baud carries it, so it may arrive in pieces.
 * Usage: si30 [START [PATH]], PATH being /dev/ttyUSB0 by default. */
#define _GNU_SOURCE
#include <fcntl.h>
#include <stdio.h>
#include <stdlib.h>
#include <termios.h>
#include <unistd.h>

/* OWEN frame CRC: CRC-16, polynomial 0x8F57, start 0, eight bits a byte from the top. */
static unsigned crc(const unsigned char *b, int n)
{
	unsigned c = 0;
	for (int i = 0; i < n; i++)
		for (int j = 7; j >= 0; j--)
			c = ((c >> 15 ^ b[i] >> j) & 1) ? (c << 1 ^ 0x8F57) & 0xFFFF : c << 1 & 0xFFFF;
	return c;
}

int main(int argc, char **argv)
{
	unsigned long count = argc > 1 ? strtoul(argv[1], NULL, 0) : 0;
	const char *path = argc > 2 ? argv[2] : "/dev/ttyUSB0";
	int master = posix_openpt(O_RDWR | O_NOCTTY), slave;
	struct termios raw;
	char frame[64], c;
	int len = -1;

	if (master < 0 || grantpt(master) || unlockpt(master)
			|| (slave = open(ptsname(master), O_RDWR | O_NOCTTY)) < 0) {
		perror("si30: pseudo-terminal");
		return 1;
	}
	/* the slave stays open here, so the port can be opened and closed many times */
	tcgetattr(slave, &raw);
	cfmakeraw(&raw);
	tcsetattr(slave, TCSANOW, &raw);
	unlink(path);
	if (symlink(ptsname(master), path)) {
		perror(path);
		return 1;
	}
	while (read(master, &c, 1) == 1) {
		if (c == '#') {
			/* a reply left unread by a port that was closed goes, as it would with a real port */
			tcflush(slave, TCIFLUSH);
			len = 0;
		} else if (c == '\r' && len >= 8) {
			unsigned char req[32], rep[10];
			char out[22];
			for (int i = 0; i < len / 2; i++)
				req[i] = (frame[2 * i] - 'G') << 4 | (frame[2 * i + 1] - 'G');
			rep[0] = req[0];
			rep[1] = (req[1] & 0xE0) | 4;
			rep[2] = req[2];
			rep[3] = req[3];
			for (int i = 0; i < 4; i++)
				rep[4 + i] = count >> (24 - 8 * i);
			unsigned r = crc(rep, 8);
			rep[8] = r >> 8;
			rep[9] = r;
			out[0] = '#';
			for (int i = 0; i < 10; i++) {
				out[1 + 2 * i] = 'G' + (rep[i] >> 4);
				out[2 + 2 * i] = 'G' + (rep[i] & 15);
			}
			out[21] = '\r';
			for (int i = 0; i < (int)sizeof(out); i++) {
				if (write(master, out + i, 1) != 1)
					return 1;
				usleep(1042); /* ten bits at 9600 baud */
			}
			count++;
			len = -1;
		} else if (len >= 0 && len < (int)sizeof(frame) && c >= 'G' && c <= 'V') {
			frame[len++] = c;
		} else {
			len = -1;
		}
	}
	return 0;
}
