package selverio.service.impl.arquivoserasa;

import java.util.Date;

import selverio.model.vo.ArquivoSerasa;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.ItemLogDadosTitulo;
import selverio.model.vo.LogTitulos;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloArquivoSerasa;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;

/**
 * Fields of the fixed-width Serasa file (lines of 130 characters). Each method returns its field
 * at its exact width: dates as yyyyMMdd (8 blanks when missing), numbers zero-filled on the left,
 * texts blank-filled on the right.
 */
public class UtilityArquisoSerasa {

	/**
	 * Code of the tipo de alteração of a LogTitulos that deletes the title.
	 */
	private static final String CODIGO_EXCLUSAO = "03";

	/**
	 * Value written for a deleted title; the reconciliation reads it back as the deletion mark.
	 */
	private static final String VALOR_EXCLUSAO = "9999999999999";

	/**
	 * Null gives 8 blanks, so the fields after it keep their positions.
	 */
	public static String formatarDatas8Digitos(Date data) {
		if (data == null) {
			return completarComBrancoDireita("", 8);
		}
		return DateUtil.dateToStr(data, "yyyyMMdd");
	}

	/**
	 * Periodicidade of the file: 0 diária (D), 1 semanal (S), 2 quinzenal (Q), 3 mensal (M).
	 */
	public static String verificarPeriodicidade(Short periodicidade) {
		// Null or any other code gives one blank, keeping the field's width.
		if (periodicidade == null) {
			return " ";
		}
		switch (periodicidade.shortValue()) {
		case 0:
			return "D";
		case 1:
			return "S";
		case 2:
			return "Q";
		case 3:
			return "M";
		default:
			return " ";
		}
	}

	/**
	 * Null counts as empty. Longer text loses its end, e.g. ("ABCDEF", 4) gives "ABCD".
	 */
	public static String completarComBrancoDireita(String texto, int tamanho) {
		String s = texto == null ? "" : texto;
		if (s.length() > tamanho) {
			return s.substring(0, tamanho);
		}
		return StringUtil.completaCaracter(s, " ", tamanho, false);
	}

	/**
	 * Longer text keeps its rightmost characters, e.g. ("12345", 3) gives "345".
	 */
	public static String completarComZeroEsquerda(String texto, int tamanho) {
		String s = texto == null ? "" : texto;
		if (s.length() > tamanho) {
			return s.substring(s.length() - tamanho);
		}
		return StringUtil.completaCaracter(s, "0", tamanho, true);
	}

	/**
	 * Date the person became a client: its registration date.
	 */
	public static String verificarDataInicioCliente(Pessoa pessoa) {
		return formatarDatas8Digitos(pessoa != null ? pessoa.getDataCadastro() : null);
	}

	/**
	 * Kind of client: 1 client for more than a year at the end of the file's period, 2 for less
	 * than a year, 3 inactive.
	 */
	public static String verificarTempoCliente(Pessoa pessoa, ArquivoSerasa arquivoSerasa) {
		// Checked first: an inactive person is 3 whatever the registration date. A null ativo
		// counts as active.
		if (pessoa.getAtivo() != null && pessoa.getAtivo().shortValue() == 0) {
			return "3";
		}
		// Without a final date, the period ends today.
		Date dataFinal = arquivoSerasa.getDataFinal() != null ? arquivoSerasa.getDataFinal() : new Date();
		// "Not after" makes the date one year from registration equal to the final date count as
		// 1. A person without a registration date is 2.
		if (pessoa.getDataCadastro() != null && !DateUtil.nextYear(pessoa.getDataCadastro(), 1).after(dataFinal)) {
			return "1";
		}
		return "2";
	}

	/**
	 * The person comes from the resolved title when there is one, otherwise from the log item. An
	 * 11-digit value gets 3 leading zeros to fill 14.
	 */
	public static String buscarCnpjEmpresaCliente(TituloArquivoSerasa tituloArquivoSerasa) {
		Pessoa pessoa = null;
		Titulo titulo = getTitulo(tituloArquivoSerasa);
		if (titulo != null) {
			pessoa = titulo.getPessoa();
		} else if (getItemLog(tituloArquivoSerasa) != null) {
			pessoa = getItemLog(tituloArquivoSerasa).getPessoa();
		}
		String cnpj = pessoa != null && pessoa.getComplemento() != null ? StringUtil.refina(pessoa.getComplemento().getCnpj()) : "";
		return completarComZeroEsquerda(cnpj, 14);
	}

	/**
	 * The title's identifier, which the reconciliation reads back to find the title.
	 */
	public static String buscarNumeroTitulo(TituloArquivoSerasa tituloArquivoSerasa) {
		// The title's identifier wins over the log's numeroTitulo. Left-aligned in 10 positions; a
		// longer number loses its last digits.
		Long numero = null;
		Titulo titulo = getTitulo(tituloArquivoSerasa);
		if (titulo != null) {
			numero = titulo.getIdentificador();
		} else if (getItemLog(tituloArquivoSerasa) != null) {
			numero = getItemLog(tituloArquivoSerasa).getNumeroTitulo();
		}
		return completarComBrancoDireita(numero != null ? numero.toString() : "", 10);
	}

	public static String buscarDataEmissaoTitulo(TituloArquivoSerasa tituloArquivoSerasa) {
		Titulo titulo = getTitulo(tituloArquivoSerasa);
		if (titulo != null) {
			return formatarDatas8Digitos(titulo.getDataEmissao());
		}
		ItemLogDadosTitulo item = getItemLog(tituloArquivoSerasa);
		return formatarDatas8Digitos(item != null ? item.getDataEmissao() : null);
	}

	/**
	 * Value in cents, 13 digits; a deleted title gives the deletion mark.
	 */
	public static String buscarValorTitulo(TituloArquivoSerasa tituloArquivoSerasa) {
		// Checked before the value, so a deleted title always gives the 13-character mark instead
		// of its value.
		LogTitulos log = tituloArquivoSerasa.getLogTitulos();
		if (log != null && log.getTipoAlteracaoTitulo() != null && CODIGO_EXCLUSAO.equals(log.getTipoAlteracaoTitulo().getCodigo())) {
			return VALOR_EXCLUSAO;
		}
		Double valor = null;
		Titulo titulo = getTitulo(tituloArquivoSerasa);
		if (titulo != null) {
			valor = titulo.getValor();
		} else if (getItemLog(tituloArquivoSerasa) != null) {
			ItemLogDadosTitulo item = getItemLog(tituloArquivoSerasa);
			// The changed value, when the log has one, wins over the old value.
			valor = item.getValorNovo() != null ? item.getValorNovo() : item.getValor();
		}
		// Rounded to cents, e.g. 1500.5 gives 150050, written as "0000000150050". No value gives
		// 13 zeros.
		long centavos = valor != null ? Math.round(valor * 100) : 0L;
		return completarComZeroEsquerda(String.valueOf(centavos), 13);
	}

	public static String buscarDataVencimentoTitulo(TituloArquivoSerasa tituloArquivoSerasa) {
		Titulo titulo = getTitulo(tituloArquivoSerasa);
		if (titulo != null) {
			return formatarDatas8Digitos(titulo.getDataVencimento());
		}
		ItemLogDadosTitulo item = getItemLog(tituloArquivoSerasa);
		if (item == null) {
			return formatarDatas8Digitos(null);
		}
		// The changed due date, when the log has one, wins over the old one.
		return formatarDatas8Digitos(item.getDataVencimentoNovo() != null ? item.getDataVencimentoNovo() : item.getDataVencimento());
	}

	/**
	 * Liquidation date of the payment; blanks when the title is not paid.
	 */
	public static String buscarDataPagamentoTitulo(BaixaTitulo baixaTitulo) {
		// A title without a baixa or a group of baixa is treated as unpaid: 8 blanks.
		if (baixaTitulo == null || baixaTitulo.getGrupodeBaixa() == null) {
			return formatarDatas8Digitos(null);
		}
		return formatarDatas8Digitos(baixaTitulo.getGrupodeBaixa().getDataLiquidacao());
	}

	/**
	 * The first holder present decides: the direct title, else the baixa's title, else the log's
	 * title. A present baixa with no title gives null without looking at the log.
	 */
	private static Titulo getTitulo(TituloArquivoSerasa tituloArquivoSerasa) {
		if (tituloArquivoSerasa.getTitulo() != null) {
			return tituloArquivoSerasa.getTitulo();
		}
		if (tituloArquivoSerasa.getBaixaTitulo() != null) {
			return tituloArquivoSerasa.getBaixaTitulo().getTitulo();
		}
		if (tituloArquivoSerasa.getLogTitulos() != null) {
			return tituloArquivoSerasa.getLogTitulos().getTitulo();
		}
		return null;
	}

	/**
	 * The item exists only through the log; null when there is no log.
	 */
	private static ItemLogDadosTitulo getItemLog(TituloArquivoSerasa tituloArquivoSerasa) {
		return tituloArquivoSerasa.getLogTitulos() != null ? tituloArquivoSerasa.getLogTitulos().getItemLogDadosTitulo() : null;
	}
}
