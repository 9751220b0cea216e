/*
 * Reads the NF-e parts in a fixed order: the ide header fields, then each det matched by position
 * to the caller's mappings, then the ICMSTot totals. The fiscal books are summarized only after
 * every item has its book line, and titles come last because they work on the finished note.
 * Lookups go through the current Hibernate session. A missing emitter, client, billing unit or
 * active fiscal model throws ExceptionService, while missing situation, document model or CFOP
 * rows are left null.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.Cfop;
import selverio.model.vo.Cliente;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.DeParaItensNotaPropria;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GradeItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.LivroFiscal;
import selverio.model.vo.ModeloDocFiscal;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.SituacaoDocumento;
import selverio.model.vo.UnidadeFatCliente;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.geracaonfpropria.AuxStandardMethodsNF;
import selverio.model.vo.ValoresNfPropria;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Builds an own invoice from its authorized NF-e XML (nfeProc): the issuing company and the
 * client by their documents, the number, series, key and dates, one item per det with the product
 * of its code mapping (DeParaItensNotaPropria, in det order), its values and taxes, and the
 * totals of ICMSTot. The fiscal model of each item is the active one of its CFOP. The operation
 * nature is the billing options' preferred one, the document situation is regular (00), the fiscal
 * books are summed from the items and the titles are created from the financial options. The note
 * comes back unsaved.
 */
public class UtilityProcessarNota {

	/**
	 * Every child lookup uses this namespace; elements outside it are not found and read as
	 * absent.
	 */
	private final Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

	public NotaFiscalPropria getProcessarNota(Document d, List<DeParaItensNotaPropria> deParas, OpcoesFaturamento opcoesFaturamento, CondicoesPagamento condicaoPagamento,
			EmpresaFinanceiro empresaFinanceira, OpcoesFinanceiras opcoesFinanceiras, EmpresaContabilidade empresaContabil, String parcelas, Short respeitarImpostos)
			throws ExceptionService, ExceptionGeracaoTitulos {
		// Accepts both a bare NFe root and a wrapper such as nfeProc whose NFe child is in the
		// namespace.
		Element nfe = d.getRootElement().getName().equals("NFe") ? d.getRootElement() : d.getRootElement().getChild("NFe", n);
		if (nfe == null || nfe.getChild("infNFe", n) == null) {
			throw new ExceptionService("O arquivo não contém uma NF-e.");
		}
		Element inf = nfe.getChild("infNFe", n);
		Element ide = inf.getChild("ide", n);

		NotaFiscalPropria nota = new NotaFiscalPropria();
		nota.setDataCadastro(new Date());
		// The emitter must be a registered company and the recipient a registered client, each
		// matched by CNPJ, or by CPF when no CNPJ tag is present.
		nota.setEmpresa(findEmpresa(documento(inf.getChild("emit", n))));
		nota.setUnidadeFatCliente(findUnidadeFatCliente(documento(inf.getChild("dest", n))));
		// Integer.valueOf needs nNF to be present and numeric.
		nota.setNumeroNota(Integer.valueOf(ide.getChildTextTrim("nNF", n)));
		nota.setSerie(ide.getChildTextTrim("serie", n));
		String id = inf.getAttributeValue("Id");
		// The Id attribute carries the "NFe" prefix before the access key; only the key is stored.
		nota.setChaveNFE(id != null ? id.replace("NFe", "") : null);
		// dhEmi wins over dEmi; data keeps only the yyyy-MM-dd part, so the emission hour is
		// stored as midnight of that day.
		Date emissao = data(ide.getChildTextTrim("dhEmi", n) != null ? ide.getChildTextTrim("dhEmi", n) : ide.getChildTextTrim("dEmi", n));
		nota.setDataEmissaoNota(emissao);
		nota.setHoraEmissao(emissao);
		Date saida = data(ide.getChildTextTrim("dhSaiEnt", n) != null ? ide.getChildTextTrim("dhSaiEnt", n) : ide.getChildTextTrim("dSaiEnt", n));
		// Without an exit date, the emission date is reused for both the exit date and the exit
		// hour.
		nota.setDataEntradaSaida(saida != null ? saida : emissao);
		nota.setHoraEntradaSaida(nota.getDataEntradaSaida());
		String finalidade = ide.getChildTextTrim("finNFe", n);
		// finNFe and tpEmis default to 1 when their tags are absent.
		nota.setFinalidadeEmissao(finalidade != null ? Short.valueOf(finalidade) : (short) 1);
		String tpEmis = ide.getChildTextTrim("tpEmis", n);
		nota.setTipoEmissao(tpEmis != null ? Short.valueOf(tpEmis) : (short) 1);
		nota.setIndicadorEmitente((short) 0);
		nota.setCondicaoPagamento(condicaoPagamento);
		nota.setParcelas(parcelas);
		nota.setStatus((short) 100);
		nota.setNaturezaOperacao(opcoesFaturamento != null ? opcoesFaturamento.getNatPrefFaturamento() : null);
		// find returns null when no situation has code 00, and the note then has no situation.
		nota.setSituacaoDocumento((SituacaoDocumento) find("SituacaoDocumento", "00"));
		String mod = ide.getChildTextTrim("mod", n);
		// The document model code comes from mod, or 55 when the tag is missing.
		nota.setModeloDocFiscal((ModeloDocFiscal) find("ModeloDocFiscal", mod != null ? mod : "55"));

		List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();
		List dets = inf.getChildren("det", n);
		for (int i = 0; i < dets.size(); i++) {
			Element det = (Element) dets.get(i);
			// Mappings pair with items by position, so det 1 takes deParas[0]. With three dets and
			// two mappings, the third det fails with a message naming its cProd.
			DeParaItensNotaPropria dePara = i < deParas.size() ? deParas.get(i) : null;
			if (dePara == null || dePara.getGradeCor() == null) {
				throw new ExceptionService("Informe o produto para o código " + det.getChild("prod", n).getChildTextTrim("cProd", n) + " da nota.");
			}
			// Items are numbered from 1 in det order.
			itens.add(getItem(det, dePara, nota, i + 1, respeitarImpostos));
		}
		nota.setItensNotaPropria(itens);
		// getValores reads each total through valor, so missing total tags become 0.
		nota.setValoresNfPropria(getValores(inf.getChild("total", n).getChild("ICMSTot", n), nota));
		// The summary is built from the finished items, so each item needs its book line, set in
		// getItem, before this call.
		nota.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(itens, nota.getLivrosFiscais(), nota.getModeloDocFiscal(),
				nota.getSituacaoDocumento()));
		// Each summarized book is pointed back to this note.
		for (Object o : nota.getLivrosFiscais()) {
			((LivroFiscal) o).setNotaFiscalPropria(nota);
		}
		// Titles as for a note issued here, when the financial options are handed in.
		if (opcoesFinanceiras != null && condicaoPagamento != null) {
			AuxStandardMethodsNF.createTitulos(nota, opcoesFinanceiras, empresaFinanceira, empresaContabil);
		}
		return nota;
	}

	/**
	 * Builds one item with exactly one grade and one fiscal book line, each pointing back to its
	 * parent.
	 */
	private ItemNotaFiscalPropria getItem(Element det, DeParaItensNotaPropria dePara, NotaFiscalPropria nota, int numero, Short respeitarImpostos) throws ExceptionService {
		Element prod = det.getChild("prod", n);
		ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
		item.setNotaFiscalPropria(nota);
		item.setNumeroItem(numero);
		// The product comes from the mapping's grade, not from the XML's cProd.
		item.setProduto(dePara.getGradeCor().getProdutoGrade().getProduto());
		item.setQuantidadeTotal(valor(prod, "qCom"));
		item.setValorUnitario(valor(prod, "vUnCom"));
		item.setVrProduto(valor(prod, "vProd"));
		item.setValorFrete(valor(prod, "vFrete"));
		item.setVrSeguro(valor(prod, "vSeg"));
		item.setValorDesconto(valor(prod, "vDesc"));
		item.setValorDespAcessoria(valor(prod, "vOutro"));
		// Quantities are taken in the commercial unit as the XML has them, hence a factor of 1.
		item.setFatorConversao(1D);
		item.setModeloFiscal(findModeloFiscal(prod.getChildTextTrim("CFOP", n)));
		// Whether the item generates financial entries follows its fiscal model.
		item.setGerarFinanceiro(item.getModeloFiscal().getGerarFinanceiro());

		GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
		grade.setItemNotaFiscalPropria(item);
		grade.setGradeCor(dePara.getGradeCor());
		// The single grade carries the whole item quantity and the note's entry/exit date.
		grade.setQuantidade(item.getQuantidadeTotal());
		grade.setDataEntradaSaida(nota.getDataEntradaSaida());
		List<GradeItemNotaFiscalPropria> grades = new ArrayList<GradeItemNotaFiscalPropria>();
		grades.add(grade);
		item.setGradesNotaFiscalPropria(grades);

		ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
		livro.setItemNotaFiscalPropria(item);
		// The book line starts with vProd as its total. Its CFOP entity is found by the XML's full
		// code, while the fiscal model was searched by the code without its first digit.
		livro.setValorTotal(item.getVrProduto());
		livro.setCfop((Cfop) find("Cfop", prod.getChildTextTrim("CFOP", n)));
		item.setItemNotaLivroFiscal(livro);

		// The taxes are taken as the XML has them; the item is flagged not to recalculate them
		// when respeitarImpostos is 1.
		Element imposto = det.getChild("imposto", n);
		if (imposto != null) {
			Element icms = imposto.getChild("ICMS", n);
			// Both ICMS readers receive the same ICMS element.
			new AuxImportarNotaPropriaICMS().valoresImpostosICMS(icms, item);
			new AuxImportarNotaPropriaICMSSN().valoresImpostosICMSSN(icms, item);
			new AuxImportarNotaPropriaIPI().valoresImpostosIPI(imposto.getChild("IPI", n), item);
			new AuxImportarNotaPropriaPis().valoresImpostosPIS(imposto.getChild("PIS", n), item);
			new AuxImportarNotaPropriaCofins().valoresImpostosCofins(imposto.getChild("COFINS", n), item);
		}
		// Null or any value other than 1 leaves calculation on (0), and the same flag goes to
		// ICMS, IPI and PIS/COFINS.
		short naoCalcular = respeitarImpostos != null && respeitarImpostos.shortValue() == 1 ? (short) 1 : (short) 0;
		item.setNaoCalcularIcms(naoCalcular);
		item.setNaoCalcularIpi(naoCalcular);
		item.setNaoCalcularPisCofins(naoCalcular);
		return item;
	}

	/**
	 * Note-level totals come straight from ICMSTot; vIPI fills the industry IPI field and vNF the
	 * note total.
	 */
	private ValoresNfPropria getValores(Element tot, NotaFiscalPropria nota) {
		ValoresNfPropria v = new ValoresNfPropria();
		v.setNotaFiscalPropria(nota);
		v.setValorIcms(valor(tot, "vICMS"));
		v.setBcIcmsSt(valor(tot, "vBCST"));
		v.setValorIcmsSt(valor(tot, "vST"));
		v.setValorProduto(valor(tot, "vProd"));
		v.setValorFrete(valor(tot, "vFrete"));
		v.setValorSeguro(valor(tot, "vSeg"));
		v.setValorDesconto(valor(tot, "vDesc"));
		v.setValorIpiIndustria(valor(tot, "vIPI"));
		v.setValorPis(valor(tot, "vPIS"));
		v.setValorCofins(valor(tot, "vCOFINS"));
		v.setValorDespAcess(valor(tot, "vOutro"));
		v.setValorTotal(valor(tot, "vNF"));
		return v;
	}

	/**
	 * Throws when emit or dest is missing; otherwise returns the CNPJ, else the CPF, else null.
	 */
	private String documento(Element pessoa) throws ExceptionService {
		if (pessoa == null) {
			throw new ExceptionService("A NF-e não tem emitente ou destinatário.");
		}
		String doc = pessoa.getChildTextTrim("CNPJ", n);
		return doc != null ? doc : pessoa.getChildTextTrim("CPF", n);
	}

	private Empresa findEmpresa(String cnpj) throws ExceptionService {
		// The query compares against the cnpj field even when a CPF was found, and takes the first
		// match.
		List l = CoreBdUtil.getInstance().getSession().createQuery(" select e from Empresa e where e.pessoa.complemento.cnpj = :cnpj ").setString("cnpj", cnpj)
				.setMaxResults(1).list();
		if (l.isEmpty()) {
			throw new ExceptionService("Emitente não Cadastrado com o CNPJ: " + cnpj);
		}
		return (Empresa) l.get(0);
	}

	private UnidadeFatCliente findUnidadeFatCliente(String cnpj) throws ExceptionService {
		List l = CoreBdUtil.getInstance().getSession().createQuery(" select c from Cliente c where c.pessoa.complemento.cnpj = :cnpj ").setString("cnpj", cnpj)
				.setMaxResults(1).list();
		if (l.isEmpty()) {
			throw new ExceptionService("Cliente não Encontrado com o CNPJ: " + cnpj);
		}
		Cliente cliente = (Cliente) l.get(0);
		UnidadeFatCliente unidade = null;
		for (UnidadeFatCliente u : cliente.getUnidadeFatClientes()) {
			// The first unit is taken as a fallback, and any unit flagged as default replaces it,
			// so with several defaults the last one in the list wins.
			if (unidade == null || (u.getUnidadeFatPadrao() != null && u.getUnidadeFatPadrao().shortValue() == 1)) {
				unidade = u;
			}
		}
		if (unidade == null) {
			throw new ExceptionService("O cliente com o CNPJ " + cnpj + " não tem unidade de faturamento.");
		}
		return unidade;
	}

	/**
	 * The active fiscal model of the CFOP without its first digit (5102 gives 102).
	 */
	private ModeloFiscal findModeloFiscal(String cfop) throws ExceptionService {
		// A null or single-character CFOP is searched unchanged.
		String codigo = cfop != null && cfop.length() > 1 ? cfop.substring(1) : cfop;
		// Among several active models for the CFOP, the one with the lowest identificador is
		// taken.
		List l = CoreBdUtil.getInstance().getSession().createQuery(" from ModeloFiscal m where m.cfop = :cfop and m.ativo = :sim order by m.identificador ")
				.setString("cfop", codigo).setShort("sim", (short) 1).setMaxResults(1).list();
		if (l.isEmpty()) {
			throw new ExceptionService("Nenhum Modelo Fiscal ativo para o CFOP " + cfop + ".");
		}
		return (ModeloFiscal) l.get(0);
	}

	/**
	 * The first row of the entity with the code, or null.
	 */
	private Object find(String entidade, String codigo) {
		// The entity name goes into the query text while the code is bound as a parameter; ties
		// resolve to the lowest identificador.
		List l = CoreBdUtil.getInstance().getSession().createQuery(" from " + entidade + " e where e.codigo = :codigo order by e.identificador ").setString("codigo", codigo)
				.setMaxResults(1).list();
		return l.isEmpty() ? null : l.get(0);
	}

	private Double valor(Element pai, String nome) {
		String texto = pai != null ? pai.getChildTextTrim(nome, n) : null;
		// A missing parent, a missing tag or empty text all give 0, so these values are never
		// null.
		return texto != null && !texto.isEmpty() ? Double.valueOf(texto) : 0D;
	}

	private Date data(String texto) throws ExceptionService {
		if (texto == null || texto.isEmpty()) {
			return null;
		}
		try {
			// Only the first ten characters are parsed, which drops the time and offset of
			// date-time tags.
			return new SimpleDateFormat("yyyy-MM-dd").parse(texto.substring(0, 10));
		} catch (ParseException e) {
			throw new ExceptionService("Data inválida na NF-e: " + texto);
		}
	}
}
