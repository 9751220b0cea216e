/*
 * Processes CNAB payment files in both directions. On the return side, updateRetornoPagamentoCnab
 * must run first: it gives every record a status from the title lookup and the occurrence codes.
 * getRetornoPagamento then reads those statuses, spreads lot rejections to their details, attaches
 * occurrence logs to titles and builds one GrupoDeBaixa from the accepted details. On the
 * remittance side, geraArquivoPagamentoConformeBanco filters the bordero items and groups them by
 * forma de lançamento and tipo de serviço. It then drives a stateful RemessaPagamentoCnabInterface
 * through file header, one lot per group, and file trailer.
 */
package selverio.service.impl.financeiro.utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsContaBaixa;
import selverio.exceptions.ExceptionService;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.ContasBaixa;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.LogTituloCnab;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;
import selverio.tools.DateUtil;

/**
 * Holds no fields; all state travels in the arguments and in the records, titles and baixas these
 * static methods modify.
 */
public class UtilityPagamentoCnab {

	/**
	 * Status rules for detail records: 1 when the title exists and is accepted, 0 when it exists
	 * but no occurrence code allows the baixa, 2 when nrTitulo finds no title. Other record types
	 * go to setStatusLote, which can only set 4. An exception from getTituloAceito stops the loop,
	 * so earlier records keep their new status and later ones keep their old one.
	 */
	public static void updateRetornoPagamentoCnab(List<RetornoPagamentoCnab> listRetorno) throws ExceptionService, ExceptionCnab {

		for (RetornoPagamentoCnab retornoPagamentoCnab : listRetorno) {
			// Type "3" is the CNAB detail record, the only kind tied to a title.
			if (retornoPagamentoCnab.getTipoRegistro().equals("3")) {
				Titulo titulo = UtilityArquivoCnab.buscarTituloPagamento(retornoPagamentoCnab.getNrTitulo());

				if (titulo != null) {
					if (getTituloAceito(titulo, retornoPagamentoCnab)) {
						retornoPagamentoCnab.setStatus(1);
					} else {
						retornoPagamentoCnab.setStatus(0);
					}
				} else {
					retornoPagamentoCnab.setStatus(2);
				}
			} else {
				setStatusLote(retornoPagamentoCnab);
			}
		}

	}

	/**
	 * The amount check comes before any code is read. With saldo 120.0, a paid value of 150.0
	 * throws and aborts the whole return, while 100.0 goes on to the codes. Codes 1 to 5 are tried
	 * in order, null or empty ones are skipped, and the first one the occurrence table accepts
	 * returns true. If none is accepted, the result is false.
	 */
	private static boolean getTituloAceito(Titulo titulo, RetornoPagamentoCnab retornoPagamentoCnab) throws ExceptionService {

		Double saldoTitulo = UtilityArquivoCnab.findSaldoTitulo(titulo);
		if (retornoPagamentoCnab.getValorBaixa() > saldoTitulo) {
			throw new ExceptionService("O valor pago do Título: "
					+ titulo.getIdentificador().toString()
					+ " é superior ao seu saldo!\nValor pago : "
					+ retornoPagamentoCnab.getValorBaixa().toString()
					+ "\nValor Saldo: " + saldoTitulo.toString());
		} else {

			String codOcorrencia1 = retornoPagamentoCnab.getCodOcorrencia1();
			if (codOcorrencia1 != null && !codOcorrencia1.isEmpty()
					&& UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia1)) {
				return Boolean.TRUE;
			}

			String codOcorrencia2 = retornoPagamentoCnab.getCodOcorrencia2();
			if (codOcorrencia2 != null && !codOcorrencia2.isEmpty()
					&& UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia2)) {
				return Boolean.TRUE;
			}

			String codOcorrencia3 = retornoPagamentoCnab.getCodOcorrencia3();
			if (codOcorrencia3 != null && !codOcorrencia3.isEmpty()
					&& UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia3)) {
				return Boolean.TRUE;
			}

			String codOcorrencia4 = retornoPagamentoCnab.getCodOcorrencia4();
			if (codOcorrencia4 != null && !codOcorrencia4.isEmpty()
					&& UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia4)) {
				return Boolean.TRUE;
			}

			String codOcorrencia5 = retornoPagamentoCnab.getCodOcorrencia5();
			if (codOcorrencia5 != null && !codOcorrencia5.isEmpty()
					&& UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia5)) {
				return Boolean.TRUE;
			}

		}
		return Boolean.FALSE;
	}

	/**
	 * The caller must have run updateRetornoPagamentoCnab on the same list, because the second
	 * loop switches on each detail's status. The raw map holds GRUPO_BAIXA (null when no detail
	 * was accepted), NAO_MENTOR (message strings) and NAO_BAIXAR (titles). agruparBaixas and
	 * dataBaixa are only copied onto the group.
	 */
	public static HashMap getRetornoPagamento(
			List<RetornoPagamentoCnab> listRetorno, EmpresaFinanceiro empresaFinanceiro, Empresa empresa, Short agruparBaixas, Date dataBaixa) throws ExceptionService {
		
		HashMap retornoPagamento = new HashMap();

		List<Titulo> naoBaixar = new ArrayList<Titulo>();
		List<String> naoMentor = new ArrayList<String>();
		List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();
		
		GrupoDeBaixa grupoBaixa = null;
		
		
		// First pass: lot headers ("1") and trailers ("5") may overwrite the status of their
		// details. It must finish before the second pass reads those statuses.
		for (RetornoPagamentoCnab ret : listRetorno) {
			switch (ret.getTipoRegistro()) {
			case "1":
				verificaOcorrenciasLote(ret, listRetorno);
				break;

			case "5":
				verificaOcorrenciasLote(ret, listRetorno);
				break;

			default:
				break;
			}
		}

		
		for (RetornoPagamentoCnab retornoPagamentoCnab : listRetorno) {
			if (retornoPagamentoCnab.getTipoRegistro().equals("3")) {
				// The title is looked up again by nrTitulo. Every found detail gets its own
				// occurrence logs whatever its status, so a detail in a rejected lot ends up with
				// both the lot's logs and its own.
				Titulo titulo = UtilityArquivoCnab.buscarTituloPagamento(retornoPagamentoCnab.getNrTitulo());
				if (titulo != null) {
					setLogsIntoTitulo(retornoPagamentoCnab, titulo);
				}
				switch (retornoPagamentoCnab.getStatus()) {
				case 0: // nao baixar
					// Status 0 is set only where a title was found, so this list holds loaded
					// titles.
					naoBaixar.add(titulo);
					break;
				case 1: //baixar o titulo
					baixas.add(createBaixaTitulo(retornoPagamentoCnab, empresaFinanceiro, titulo));	
					break;
				case 2:	//nao corresponde a um titulo do mentor
					naoMentor.add("O número " + retornoPagamentoCnab.getNrTitulo() + " não corresponde a um Título gerado pelo Sistema Mentor. ");
					break;
				default:
					// Any detail status other than 0, 1 or 2 aborts the whole processing with this
					// message, after logs were already added to earlier titles.
					throw new ExceptionService("Titulo sem status. Favor entrar em contato com o suporte técnico.");
				}
			}
		}
		
		
		
		// Groups are built only when at least one detail was accepted. createGrupoDeBaixa needs a
		// non-empty list because it reads element 0.
		if (baixas != null && !baixas.isEmpty()){
			grupoBaixa = createGrupoDeBaixa(baixas, empresa, agruparBaixas, dataBaixa);
			
			if(grupoBaixa != null){
				// Bank movements are generated from the finished group, so every baixa must
				// already carry its group and ContasBaixa.
				UtilityFinanceiro.gerarMovimentosBancarios(grupoBaixa, empresa);	
			}
		}
		
		retornoPagamento.put("GRUPO_BAIXA", grupoBaixa);
		retornoPagamento.put("NAO_MENTOR", naoMentor);
		retornoPagamento.put("NAO_BAIXAR", naoBaixar);
		
		return retornoPagamento;
	}

	/**
	 * Builds one LogTituloCnab per non-empty code, pairing code N with message N and stamping the
	 * current time. The logs are appended to the title's list, or become its list when it has
	 * none. Each call adds new entries, so calling it again for the same title adds more logs
	 * rather than replacing them.
	 */
	private static void setLogsIntoTitulo(RetornoPagamentoCnab retornoPagamentoCnab, Titulo titulo) {
		
		LogTituloCnab logTitulo;
		List<LogTituloCnab> logs = new ArrayList<LogTituloCnab>();
		
		if (retornoPagamentoCnab.getCodOcorrencia1() != null && !retornoPagamentoCnab.getCodOcorrencia1().isEmpty()) {
			logTitulo = new LogTituloCnab();
			logTitulo.setCodOcorrencia(retornoPagamentoCnab.getCodOcorrencia1());
			logTitulo.setMotivoOcorrencia(retornoPagamentoCnab.getMsgOcorrencia1());
			logTitulo.setDataCadastro(new Date());
			logTitulo.setTitulo(titulo);
			logs.add(logTitulo);
			
		}
		if (retornoPagamentoCnab.getCodOcorrencia2() != null && !retornoPagamentoCnab.getCodOcorrencia2().isEmpty()) {
			logTitulo = new LogTituloCnab();
			logTitulo.setCodOcorrencia(retornoPagamentoCnab.getCodOcorrencia2());
			logTitulo.setMotivoOcorrencia(retornoPagamentoCnab.getMsgOcorrencia2());
			logTitulo.setDataCadastro(new Date());
			logTitulo.setTitulo(titulo);
			logs.add(logTitulo);
		}
		if (retornoPagamentoCnab.getCodOcorrencia3() != null && !retornoPagamentoCnab.getCodOcorrencia3().isEmpty()) {
			logTitulo = new LogTituloCnab();
			logTitulo.setCodOcorrencia(retornoPagamentoCnab.getCodOcorrencia3());
			logTitulo.setMotivoOcorrencia(retornoPagamentoCnab.getMsgOcorrencia3());
			logTitulo.setDataCadastro(new Date());
			logTitulo.setTitulo(titulo);
			logs.add(logTitulo);
		}
		if (retornoPagamentoCnab.getCodOcorrencia4() != null && !retornoPagamentoCnab.getCodOcorrencia4().isEmpty()) {
			logTitulo = new LogTituloCnab();
			logTitulo.setCodOcorrencia(retornoPagamentoCnab.getCodOcorrencia4());
			logTitulo.setMotivoOcorrencia(retornoPagamentoCnab.getMsgOcorrencia4());
			logTitulo.setDataCadastro(new Date());
			logTitulo.setTitulo(titulo);
			logs.add(logTitulo);
		}
		if (retornoPagamentoCnab.getCodOcorrencia5() != null && !retornoPagamentoCnab.getCodOcorrencia5().isEmpty()) {
			logTitulo = new LogTituloCnab();
			logTitulo.setCodOcorrencia(retornoPagamentoCnab.getCodOcorrencia5());
			logTitulo.setMotivoOcorrencia(retornoPagamentoCnab.getMsgOcorrencia5());
			logTitulo.setDataCadastro(new Date());
			logTitulo.setTitulo(titulo);
			logs.add(logTitulo);
		}
		
		if(titulo.getLogTituloCnab() == null){
			titulo.setLogTituloCnab(logs);
		} else {
			titulo.getLogTituloCnab().addAll(logs);
		}
		
	}

	/**
	 * The paid value is used when positive, otherwise the title's full value. For example,
	 * valorBaixa 0.0 and titulo valor 250.0 give valor and saldoBaixa 250.0. Discount, abatement,
	 * interest and fine are always taken from the title's embedded values, not from the return
	 * record.
	 */
	private static BaixaTitulo createBaixaTitulo(RetornoPagamentoCnab retornoPagamentoCnab, EmpresaFinanceiro empresaFinanceiro, Titulo titulo) {
		
		BaixaTitulo baixa = new BaixaTitulo();
		baixa.setTitulo(titulo);
		
		Double valorBaixa = retornoPagamentoCnab.getValorBaixa();
		if(valorBaixa > 0.0){
			baixa.setValor(valorBaixa);
			baixa.setSaldoBaixa(valorBaixa);
		} else {
			baixa.setValor(titulo.getValor());
			baixa.setSaldoBaixa(titulo.getValor());
		}
		
		baixa.setVrDesconto(titulo.getValorDescontosEmbutido());
		baixa.setVrAbatimento(titulo.getVrAbatimento());
		baixa.setVrJuros(titulo.getValorJurosEmbutido());
		baixa.setVrMulta(titulo.getValorMultaEmbutida());
				
		// The ContasBaixa is created with origin CNAB and a null third argument, and linked back
		// onto the baixa.
		ContasBaixa contasBaixa = UtilityFinanceiro.createContasBaixa(baixa, empresaFinanceiro, null, ConstantsContaBaixa.ORIGEM_CNAB);
		baixa.setContasBaixa(contasBaixa);
		
		return baixa;
	}

	/**
	 * pagRec 0 and formaPagamento 1 are fixed for every return. The conta valor comes only from
	 * the first baixa's title carteira, so every baixa in the group is booked against that one
	 * account.
	 */
	private static GrupoDeBaixa createGrupoDeBaixa(List<BaixaTitulo> baixas, Empresa empresa, Short agruparBaixas, Date dataBaixa) {
		
		GrupoDeBaixa grupo = new GrupoDeBaixa();
		grupo.setBaixaTitulo(baixas);
		grupo.setPagRec((short) 0);
		grupo.setFormaPagamento((short) 1);
		grupo.setDataCadastro(new Date());
		grupo.setEmpresa(empresa);
		grupo.setAgrupamento(agruparBaixas);
		grupo.setDataLiquidacao(dataBaixa);
		grupo.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
		
		BaixaTitulo baixa = baixas.get(0);
		grupo.setContaValor(baixa.getTitulo().getCarteiraCobranca().getContaValor());
		
		// Gives every baixa a back-reference to this group, so the group and its baixas point at
		// each other.
		setGrupoIntoBaixas(baixas, grupo);
		
		return grupo;
	}

	private static void setGrupoIntoBaixas(List<BaixaTitulo> baixas, GrupoDeBaixa grupo) {
		for (BaixaTitulo baixaTitulo : baixas) {
			baixaTitulo.setGrupodeBaixa(grupo);
		}
	}

	/**
	 * Sets status 4 as soon as any non-empty code fails the occurrence table check. When every
	 * code passes, or all are empty, the status is left as it was, so a header or trailer may keep
	 * a null status.
	 */
	private static void setStatusLote(RetornoPagamentoCnab retornoPagamentoCnab) throws ExceptionCnab {

		String codOcorrencia1 = retornoPagamentoCnab.getCodOcorrencia1();
		String codOcorrencia2 = retornoPagamentoCnab.getCodOcorrencia2();
		String codOcorrencia3 = retornoPagamentoCnab.getCodOcorrencia3();
		String codOcorrencia4 = retornoPagamentoCnab.getCodOcorrencia4();
		String codOcorrencia5 = retornoPagamentoCnab.getCodOcorrencia5();

		if (codOcorrencia1 != null && !codOcorrencia1.isEmpty()) {
			if (UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia1) == Boolean.FALSE) {
				retornoPagamentoCnab.setStatus(4);
			}
		}

		if (codOcorrencia2 != null && !codOcorrencia2.isEmpty()) {
			if (UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia2) == Boolean.FALSE) {
				retornoPagamentoCnab.setStatus(4);
			}
		}

		if (codOcorrencia3 != null && !codOcorrencia3.isEmpty()) {
			if (UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia3) == Boolean.FALSE) {
				retornoPagamentoCnab.setStatus(4);
			}
		}

		if (codOcorrencia4 != null && !codOcorrencia4.isEmpty()) {
			if (UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia4) == Boolean.FALSE) {
				retornoPagamentoCnab.setStatus(4);
			}
		}

		if (codOcorrencia5 != null && !codOcorrencia5.isEmpty()) {
			if (UtilityArquivoCnab.verificarSeTituloPodeSerBaixadoPeloCodOcorrenciaRetornoPagamento(codOcorrencia5) == Boolean.FALSE) {
				retornoPagamentoCnab.setStatus(4);
			}
		}

	}

	/**
	 * Call order on the interface matters: validation, file creation and file header come first,
	 * then one lot per group, then the file trailer and the final validation. If no item composes
	 * the remittance, no lot is written and the configuration check never runs.
	 */
	public static void geraArquivoPagamentoConformeBanco(BorderoPagamento borderoPagto, File file,
			String numeroBanco, RemessaPagamentoCnabInterface pagamento, RemessaCnabCobranca remessaPagamento) throws ExceptionService,
			ExceptionValidation, IOException {

		// Only items flagged compoeRemessa 1 are kept. The next call sorts this list in place, so
		// the grouping below sees it ordered by tipo de serviço code.
		List<ItemBorderoPagamento> titulosCompoeRemessa = getItensCompoemRemessa(borderoPagto.getItemBordero());

		// Yields the distinct forma de lançamento and tipo de serviço pairs, in order of first
		// appearance in the sorted list.
		List<HashMap> listTiposServicos = getTipoServicos(getListOrderByTipoServico(titulosCompoeRemessa));

		List<HashMap> list = agruparTitulosConformeTipoServico(listTiposServicos, titulosCompoeRemessa);

		pagamento.dataValidationBeforeGetStarted(remessaPagamento); // valida se os dados necessarios estejam ok

		pagamento.createFile(file, ".txt", remessaPagamento.getNumeroSequenciaArquivo()); // cria o arquivo

		pagamento.buildHeaderFile(remessaPagamento);

		BorderoPagamento newBorderoPagamento = null;
		ConfiguracaoCnab configuracaoCnab;
		for (HashMap hs : list) {
			List<ItemBorderoPagamento> listItensBordero = (List<ItemBorderoPagamento>) hs.get("LIST");
			// Each lot gets a copy of the bordero holding only its group's items, so buildDetail
			// writes just that lot.
			newBorderoPagamento = cloneBorderoPagamento(borderoPagto, listItensBordero);
			// The configuration is searched over the whole original bordero, so every lot gets the
			// same one.
			configuracaoCnab = getConfiguracaoCnab(borderoPagto);
			if (configuracaoCnab == null) {
				throw new ExceptionService("Nenhum Título que compõe a Remessa Possui Configuração CNAB. Contate o Suporte Tecnico!");
			}

			writeBuildDetailArquivo(newBorderoPagamento, pagamento, remessaPagamento, listItensBordero, configuracaoCnab);
		}

		pagamento.buildTrailerFile();

		pagamento.validationBeforePrint();

	}

	/**
	 * Copies only the listed fields, sharing the referenced objects, and replaces the item list.
	 * Every other field of the copy keeps its default.
	 */
	private static BorderoPagamento cloneBorderoPagamento(BorderoPagamento borderoPagto, List<ItemBorderoPagamento> itensBorderoPag) {

		BorderoPagamento newBorderoPag = new BorderoPagamento();
		newBorderoPag.setCarteiraCobranca(borderoPagto.getCarteiraCobranca());
		newBorderoPag.setCarteiraOrigem(borderoPagto.getCarteiraOrigem());
		newBorderoPag.setDataAtualizacao(borderoPagto.getDataAtualizacao());
		newBorderoPag.setDataBordero(borderoPagto.getDataBordero());
		newBorderoPag.setDataCadastro(borderoPagto.getDataCadastro());
		newBorderoPag.setEmpresa(borderoPagto.getEmpresa());
		newBorderoPag.setIdentificador(borderoPagto.getIdentificador());
		newBorderoPag.setItemBordero(itensBorderoPag);
		newBorderoPag.setLoteContabil(borderoPagto.getLoteContabil());
		return newBorderoPag;
	}

	/**
	 * Runs for both the header and the trailer of a lot. When both carry status 4, each title in
	 * the lot receives the header's logs and then the trailer's.
	 */
	private static void verificaOcorrenciasLote(RetornoPagamentoCnab ret, List<RetornoPagamentoCnab> listRetorno) throws ExceptionService {
		// Only a header or trailer already marked status 4 by setStatusLote cascades. Every type
		// "3" record of the same loteServico whose title is found is forced to status 0 and gets
		// the lot's occurrence logs. This runs before the per-record loop, so those records land in NAO_BAIXAR even if
		// their own codes would allow a baixa.
		if (ret.getStatus() != null && ret.getStatus().equals(4)) {
			for (RetornoPagamentoCnab r : listRetorno) {
				// Details are tied to their lot only by an equal loteServico value.
				if (r.getTipoRegistro().equals("3") && r.getLoteServico().equals(ret.getLoteServico())) {
					Titulo titulo = UtilityArquivoCnab.buscarTituloPagamento(r.getNrTitulo());
					// A detail whose nrTitulo finds no title keeps its status 2, as in the main loop.
					if (titulo != null) {
						setLogsIntoTitulo(ret, titulo);
						r.setStatus(0);
					}
				}
			}
		}
	}

	/**
	 * Sorts the given list in place and returns the same list. Items where either tipo de serviço
	 * code is null compare as equal to the other item.
	 */
	private static List<ItemBorderoPagamento> getListOrderByTipoServico(List<ItemBorderoPagamento> list) {
		Collections.sort(list, new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {

				ItemBorderoPagamento item1 = (ItemBorderoPagamento) o1;
				ItemBorderoPagamento item2 = (ItemBorderoPagamento) o2;

				if (item1.getFormaLancamento().getTipoServico().getCodigo() != null
						&& item2.getFormaLancamento().getTipoServico().getCodigo() != null) {

					String vlr1 = item1.getFormaLancamento().getTipoServico().getCodigo();
					String vlr2 = item2.getFormaLancamento().getTipoServico().getCodigo();

					return vlr1.compareTo(vlr2);
				}
				return 0;
			}
		});
		return list;
	}

	/**
	 * The counter and total are reset per lot so each lot trailer reflects only that lot. The lot
	 * header and trailer read the group's first item, which always exists because each group was
	 * derived from an item in the list.
	 */
	private static void writeBuildDetailArquivo(BorderoPagamento newBorderoPag, RemessaPagamentoCnabInterface pagamento,
			RemessaCnabCobranca remessaPagamento, List<ItemBorderoPagamento> titulosCompoeRemessa, ConfiguracaoCnab configuracaoCnab)
			throws IOException, ExceptionService {

		pagamento.resetCounter();
		pagamento.resetValorTotal();

		pagamento.buildHeaderPackage(remessaPagamento, titulosCompoeRemessa.get(0));

		pagamento.buildDetail(newBorderoPag, configuracaoCnab);

		pagamento.buildTrailerPackge(remessaPagamento, titulosCompoeRemessa.get(0));

	}

	/**
	 * Keeps only the items whose compoeRemessa equals 1, in their original order.
	 */
	private static List<ItemBorderoPagamento> getItensCompoemRemessa(List<ItemBorderoPagamento> item) {
		List<ItemBorderoPagamento> list = new ArrayList<ItemBorderoPagamento>();
		for (ItemBorderoPagamento it : item) {
			if (it.getCompoeRemessa().equals((short) 1)) {
				list.add(it);
			}
		}

		return list;
	}

	/**
	 * Uniqueness relies on HashMap equality over both keys. For example, items with pairs (A,X),
	 * (A,X) and (B,X) produce two maps. The contains check is linear, so the cost grows with items
	 * times distinct pairs.
	 */
	private static List<HashMap> getTipoServicos(List<ItemBorderoPagamento> itemBordero) {

		List<HashMap> tipoServicos = new ArrayList<HashMap>();

		for (ItemBorderoPagamento it : itemBordero) {
			HashMap h = new HashMap();
			h.put("FORMA_LANCAMENTO", it.getFormaLancamento().getCodigo());
			h.put("TIPO_SERVICO", it.getFormaLancamento().getTipoServico().getCodigo());
			if (!tipoServicos.contains(h)) {
				tipoServicos.add(h);
			}
		}

		return tipoServicos;
	}

	/**
	 * For each pair, collects every item matching both codes, keeping list order. Each map carries
	 * the codes and the items under LIST, which is the only key the caller reads. Each LIST is
	 * non-empty, because every pair came from an item.
	 */
	private static List<HashMap> agruparTitulosConformeTipoServico(List<HashMap> listTiposServicos, List<ItemBorderoPagamento> titulosCompoeRemessa) {

		List<HashMap> aux = new ArrayList<HashMap>();

		for (HashMap hash : listTiposServicos) {
			HashMap hs = new HashMap();
			List<ItemBorderoPagamento> listTitulos = new ArrayList<ItemBorderoPagamento>();
			for (ItemBorderoPagamento item : titulosCompoeRemessa) {
				if (hash.get("TIPO_SERVICO").equals(item.getFormaLancamento().getTipoServico().getCodigo())
						&& hash.get("FORMA_LANCAMENTO").equals(item.getFormaLancamento().getCodigo())) {
					listTitulos.add(item);
				}
			}
			hs.put("CODIGO_TIPO_SERVICO", hash.get("TIPO_SERVICO"));
			hs.put("CODIGO_FORMA_LANCAMENTO", hash.get("FORMA_LANCAMENTO"));
			hs.put("LIST", listTitulos);
			aux.add(hs);
		}

		return aux;
	}

	/**
	 * Returns the configuration of the first item flagged compoeRemessa 1 whose title has one.
	 * Returns null when no such item exists, and the caller turns that into an error.
	 */
	private static ConfiguracaoCnab getConfiguracaoCnab(BorderoPagamento borderoPagto) {
		
		for (ItemBorderoPagamento item : borderoPagto.getItemBordero()){
			if(item.getCompoeRemessa().equals((short) 1)){
				if(item.getItemLiberacao().getTitulo().getConfiguracaoCnab() != null) {
					return item.getItemLiberacao().getTitulo().getConfiguracaoCnab();
				}
			}
		}
		
		return null;
	}

}
